// Stand-in for the shop's back end (which can't be had), used by tests and the start command: catalogue calls.
package vn.com.cyretro.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Items are models; a model's "Variants" (colour/size) hold the stock per StockID. A model
 * without variants is its own single variant; a combo's stock is what its components allow.
 * Catalogue replies put their payload in "Data" as JSON text, as the app's BaseRespone reads it.
 */
class Catalogue {
    private final BackendServer s;

    Catalogue(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.addRoute("/SearchInventoryItem", true, this::search);
        s.addRoute("/InventoryItem", true, r -> {
            JsonObject item = s.find("items", "InventoryItemID", r.p("modelID"));
            return item == null ? BackendServer.fail(11) : text(detail(item, BackendServer.branchOf(r)), 1);
        });
        s.addRoute("/ItemDetailCombo", true, r -> {
            JsonObject combo = s.find("items", "InventoryItemID", r.p("comboID"));
            if (combo == null) return BackendServer.fail(11);
            for (JsonElement c : list(combo, "Components")) {
                if (Json.s(c.getAsJsonObject(), "ComponentID").equals(r.p("componentID"))) {
                    JsonObject part = s.find("items", "InventoryItemID", Json.s(c.getAsJsonObject(), "InventoryItemID"));
                    JsonObject detail = detail(part, BackendServer.branchOf(r));
                    // A component's Quantity is how many of it the combo holds.
                    for (JsonElement v : detail.getAsJsonArray("ListInventoryItemInAll")) {
                        v.getAsJsonObject().addProperty("Quantity", Json.d(c.getAsJsonObject(), "Quantity"));
                    }
                    return text(detail, 1);
                }
            }
            return text(detail(combo, BackendServer.branchOf(r)), 1);
        });
        s.addRoute("/InventoryItemCategory", true, r -> text(s.arr("categories"), s.arr("categories").size()));
        s.addRoute("/Promotion", true, r -> {
            JsonObject reply = BackendServer.ok(Json.compress(BackendServer.GSON.toJson(s.data().get("promotions"))));
            reply.addProperty("Total", 1);
            return reply;
        });
        s.addRoute("/GetColorsAndSizes", true, r -> {
            Set<String> colors = new java.util.LinkedHashSet<>(), sizes = new java.util.LinkedHashSet<>();
            for (JsonElement e : s.arr("items")) {
                for (JsonObject v : variants(e.getAsJsonObject())) {
                    if (!Json.s(v, "Color").isEmpty()) colors.add(Json.s(v, "Color"));
                    if (!Json.s(v, "Size").isEmpty()) sizes.add(Json.s(v, "Size"));
                }
            }
            return Json.obj("Success", true, "Code", 200, "Total", 1, "Environment", "",
                    "Data", Json.obj("ListColor", String.join(",", colors), "ListSize", String.join(",", sizes)));
        });
        s.addRoute("/Image", false, r -> new BackendServer.Reply(200, "image/png", png(r.p("id"))));
    }

    private static JsonObject text(Object payload, int total) {
        JsonObject reply = BackendServer.ok(BackendServer.GSON.toJson(payload));
        reply.addProperty("Total", total);
        return reply;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    List<JsonObject> variants(JsonObject item) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement v : list(item, "Variants")) out.add(v.getAsJsonObject());
        if (out.isEmpty()) out.add(item);
        return out;
    }

    /** Quantity of a variant (or combo) in one stock. */
    private double qty(JsonObject variant, String stockId) {
        if (variant.has("Components")) {
            double min = Double.MAX_VALUE;
            for (JsonElement c : list(variant, "Components")) {
                JsonObject part = s.find("items", "InventoryItemID", Json.s(c.getAsJsonObject(), "InventoryItemID"));
                double have = 0;
                if (part != null) for (JsonObject v : variants(part)) have += qty(v, stockId);
                min = Math.min(min, Math.floor(have / Math.max(1, Json.d(c.getAsJsonObject(), "Quantity"))));
            }
            return min == Double.MAX_VALUE ? 0 : min;
        }
        return Json.d(variant.has("Stock") ? variant.getAsJsonObject("Stock") : null, stockId);
    }

    /** Quantity in the branch's stocks, or in all stocks when branch is null or empty. */
    private double inBranch(JsonObject variant, String branch) {
        double sum = 0;
        for (JsonElement st : s.arr("stocks")) {
            JsonObject stock = st.getAsJsonObject();
            if (branch == null || branch.isEmpty() || Json.s(stock, "BranchID").equalsIgnoreCase(branch)) {
                sum += qty(variant, Json.s(stock, "StockID"));
            }
        }
        return sum;
    }

    double totalStock(JsonObject item, String branch) {
        double sum = 0;
        for (JsonObject v : variants(item)) sum += inBranch(v, branch);
        return sum;
    }

    /** Quantity on sent orders not yet received ("ordered"). */
    private double ordered(String variantId) {
        double sum = 0;
        for (JsonElement e : s.arr("orders")) {
            if (s.orderState(e.getAsJsonObject()) != 1) continue;
            for (JsonElement d : list(e.getAsJsonObject(), "Details")) {
                if (Json.s(d.getAsJsonObject(), "InventoryItemID").equalsIgnoreCase(variantId)) sum += Json.d(d.getAsJsonObject(), "Quantity");
            }
        }
        return sum;
    }

    private boolean onPromotion(JsonObject item) {
        JsonObject promotions = s.data().getAsJsonObject("promotions");
        for (JsonElement d : list(promotions, "PromotionDetails")) {
            String id = Json.s(d.getAsJsonObject(), "InventoryItemID");
            for (JsonObject v : variants(item)) if (Json.s(v, "InventoryItemID").equalsIgnoreCase(id)) return true;
            if (Json.s(item, "InventoryItemID").equalsIgnoreCase(id)) return true;
        }
        return false;
    }

    private String categoryCode(JsonObject item) {
        return Json.s(s.find("categories", "InventoryItemCategoryID", Json.s(item, "CategoryID")), "MISACode");
    }

    private Object search(BackendServer.Req r) {
        String kw = Json.norm(r.p("keyword")), branch = BackendServer.branchOf(r);
        JsonObject category = s.find("categories", "InventoryItemCategoryID", r.p("categoryId"));
        Set<String> colors = csv(r.p("colors")), sizes = csv(r.p("sizes"));
        int manage = r.i("itemManager", 0), sort = r.i("filterStatus", 0);
        boolean showAll = !"false".equalsIgnoreCase(r.p("showAll"));
        List<JsonObject> hits = new ArrayList<>();
        JsonArray items = s.arr("items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            List<JsonObject> vs = variants(item);
            boolean kwHit = kw.isEmpty() || Json.norm(Json.s(item, "InventoryItemName")).contains(kw), colorHit = colors.isEmpty(), sizeHit = sizes.isEmpty();
            for (JsonObject v : vs) {
                kwHit |= Json.norm(Json.s(v, "SKUCode")).contains(kw) || Json.norm(Json.s(v, "Barcode")).equals(kw);
                colorHit |= colors.contains(Json.norm(Json.s(v, "Color")));
                sizeHit |= sizes.contains(Json.norm(Json.s(v, "Size")));
            }
            double stock = totalStock(item, branch);
            if (!kwHit || !colorHit || !sizeHit || (category != null && !categoryCode(item).startsWith(Json.s(category, "MISACode")))
                    || (manage > 0 && Json.d(item, "ManageType") != manage) || (!showAll && stock <= 0)) continue;
            JsonObject row = Json.obj("InventoryItemID", Json.s(item, "InventoryItemID"), "InventoryItemName", Json.s(item, "InventoryItemName"),
                    "InventoryItemType", item.get("InventoryItemType"), "SKUCode", Json.s(item, "SKUCode"), "Barcode", Json.s(item, "Barcode"),
                    "PictureID", Json.s(item, "InventoryItemID"), "PictureType", 0, "Extension", ".png", "IsDisplayPrice", true,
                    "IsAbbreviateCurrency", false, "ModelPrice", Json.d(item, "UnitPrice"), "UnitPrice", Json.d(item, "UnitPrice"),
                    "UnitID", Json.s(item, "UnitID"), "UnitName", Json.s(item, "UnitName"), "Description", Json.s(item, "Description"),
                    "IsPromotion", onPromotion(item), "QuantityInStock", stock, "quantity", stock, "Color", "", "Size", "",
                    "Weight", item.has("Weight") ? Json.d(item, "Weight") : null, "SortIndex", i, "SoldQuantity", Json.d(item, "SoldQuantity"));
            hits.add(row);
        }
        Comparator<JsonObject> byName = Comparator.comparing(o -> Json.norm(Json.s(o, "InventoryItemName")));
        if (sort == 1) hits.sort(Comparator.comparingDouble((JsonObject o) -> -Json.d(o, "SortIndex")));
        else if (sort == 2) hits.sort(Comparator.comparingDouble((JsonObject o) -> -Json.d(o, "SoldQuantity")).thenComparing(byName));
        else if (sort == 3) hits.sort(Comparator.comparing((JsonObject o) -> !o.get("IsPromotion").getAsBoolean()).thenComparing(byName));
        else hits.sort(byName);
        for (JsonObject h : hits) {
            h.remove("SortIndex");
            h.remove("SoldQuantity");
        }
        return text(Json.page(hits, r.i("pageIndex", 1), r.i("pageSize", 20)), hits.size());
    }

    private static Set<String> csv(String value) {
        Set<String> out = new HashSet<>();
        for (String part : Arrays.asList(value.split("[,;]"))) if (!Json.norm(part).isEmpty()) out.add(Json.norm(part));
        return out;
    }

    /** The InventoryItemRespone shape for one model (or combo). */
    private JsonObject detail(JsonObject item, String branch) {
        JsonArray all = new JsonArray(), inBranch = new JsonArray(), inStock = new JsonArray(), others = new JsonArray(),
                stocks = new JsonArray(), units = new JsonArray(), combo = new JsonArray(), lots = new JsonArray();
        Set<String> colors = new java.util.LinkedHashSet<>(), sizes = new java.util.LinkedHashSet<>();
        String name = Json.s(item, "InventoryItemName");
        for (JsonObject v : variants(item)) {
            String id = Json.s(v, "InventoryItemID"), color = Json.s(v, "Color"), size = Json.s(v, "Size");
            double purchase = ordered(id);
            if (!color.isEmpty()) colors.add(color);
            if (!size.isEmpty()) sizes.add(size);
            all.add(Json.obj("InventoryItemID", id, "InventoryItemName", v == item ? name : name + " (" + color + "/" + size + ")",
                    "InventoryItemNameHash", name + color, "SKUCode", Json.s(v, "SKUCode"), "Barcode", Json.s(v, "Barcode"),
                    "Color", color, "Size", size, "UnitID", Json.s(item, "UnitID"), "UnitPrice", v.has("UnitPrice") ? Json.d(v, "UnitPrice") : Json.d(item, "UnitPrice"),
                    "Quantity", inBranch(v, branch), "QuantityOfPurchase", purchase, "PictureID", Json.s(item, "InventoryItemID"),
                    "PictureType", 0, "Extension", ".png", "Description", Json.s(item, "Description"),
                    "Weight", item.has("Weight") ? Json.d(item, "Weight") : null, "StockLocation", "", "ShowLocation", ""));
            for (JsonElement b : s.arr("branches")) {
                String bid = Json.s(b.getAsJsonObject(), "BranchID");
                inBranch.add(Json.obj("BranchID", bid, "BranchName", Json.s(b.getAsJsonObject(), "BranchName"), "InventoryItemID", id,
                        "InventoryItemNameHash", name + color, "Quantity", inBranch(v, bid), "QuantityOfPurchase", purchase));
            }
            for (JsonElement st : s.arr("stocks")) {
                JsonObject stock = st.getAsJsonObject();
                double q = qty(v, Json.s(stock, "StockID"));
                if (branch.isEmpty() || Json.s(stock, "BranchID").equalsIgnoreCase(branch)) {
                    inStock.add(Json.obj("InventoryItemID", id, "InventoryItemNameHash", name + color, "StockID", Json.s(stock, "StockID"),
                            "StockName", Json.s(stock, "StockName"), "Quantity", q, "QuantityOfPurchase", purchase));
                } else {
                    others.add(Json.obj("BranchID", Json.s(stock, "BranchID"), "InventoryItemID", id, "InventoryItemNameHash", name + color,
                            "StockID", Json.s(stock, "StockID"), "StockCode", Json.s(stock, "StockCode"), "StockName", Json.s(stock, "StockName"),
                            "Quantity", q, "QuantityAfterConvert", q, "QuantityOfPurchase", purchase));
                }
            }
        }
        for (JsonElement st : s.arr("stocks")) {
            JsonObject stock = st.getAsJsonObject().deepCopy();
            if (!branch.isEmpty() && !Json.s(stock, "BranchID").equalsIgnoreCase(branch)) continue;
            for (String flag : new String[]{"IsSystem", "IsDefault", "Inactive"}) if (!stock.has(flag)) stock.addProperty(flag, false);
            stocks.add(stock);
        }
        JsonArray unitList = list(item, "Units");
        if (unitList.size() == 0) unitList.add(Json.obj("UnitID", Json.s(item, "UnitID"), "UnitName", Json.s(item, "UnitName"),
                "ConvertRate", 1, "SalePrice", Json.d(item, "UnitPrice"), "IsBaseUnit", true, "IsSaleUnit", true));
        int order = 0;
        for (JsonElement u : unitList) {
            JsonObject unit = u.getAsJsonObject().deepCopy();
            unit.addProperty("InventoryItemID", Json.s(item, "InventoryItemID"));
            unit.addProperty("UnitConvertID", Json.s(item, "InventoryItemID") + "-" + Json.s(unit, "UnitID"));
            unit.addProperty("IsBaseUnit", Json.s(unit, "IsBaseUnit").equals("true"));
            unit.addProperty("IsSaleUnit", Json.s(unit, "IsSaleUnit").equals("true"));
            unit.addProperty("SortOrder", ++order);
            units.add(unit);
        }
        for (JsonElement c : list(item, "Components")) {
            JsonObject part = s.find("items", "InventoryItemID", Json.s(c.getAsJsonObject(), "InventoryItemID"));
            combo.add(Json.obj("ComponentID", c.getAsJsonObject().get("ComponentID"), "InventoryItemID", Json.s(part, "InventoryItemID"),
                    "InventoryItemName", Json.s(part, "InventoryItemName"), "Quantity", Json.d(c.getAsJsonObject(), "Quantity"),
                    "QuantityOfPurchase", 0, "UnitID", Json.s(part, "UnitID")));
        }
        for (JsonElement l : list(item, "Lots")) {
            JsonObject lot = l.getAsJsonObject().deepCopy();
            lot.addProperty("InventoryItemID", Json.s(item, "InventoryItemID"));
            lots.add(lot);
        }
        JsonArray branches = new JsonArray();
        for (JsonElement b : s.arr("branches")) {
            JsonObject copy = b.getAsJsonObject().deepCopy();
            copy.addProperty("Inactive", false);
            branches.add(copy);
        }
        return Json.obj("ListInventoryItemInAll", all, "ListInventoryItemInBranch", inBranch, "ListInventoryItemInStock", inStock,
                "ListUnitConvet", units, "ListBranch", branches, "ListSize", sizes, "ListColor", colors, "ListItemCombo", combo,
                "ListStock", stocks, "ListLotDetail", lots, "ListItemInStockByBranchOthers", others);
    }

    /** A small PNG whose colour follows the picture id. */
    private static byte[] png(String id) throws java.io.IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
