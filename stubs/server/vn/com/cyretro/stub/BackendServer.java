// Stand-in for the shop's back end (which can't be had), used by tests and the start command.
package vn.com.cyretro.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One HTTP server for every host the app calls: URLs read {base}/{hostPrefix}/{path}; a request is
 * routed by the tail of its path (e.g. "/Mobiles/ListNoti"), whatever the prefix and group id.
 * Data lives in memory, loaded from stubs/data/seed.json (relative to the working directory).
 * More routes: {@link #addRoute(String, boolean, Route)} (another class may register its own).
 * Routes marked "auth" answer 401 unless the Authorization header carries an issued token
 * ("Bearer T" or "T").
 */
public class BackendServer {
    public static final String SEED = "stubs/data/seed.json";

    /** A route's answer: a {@link Reply}, or any object sent as JSON with status 200. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** One request: query, form and top-level JSON fields are all readable through {@link #p}. */
    public static class Req {
        public String method, path, prefix, base, body;
        public JsonObject json = new JsonObject();
        public JsonObject user;
        public Map<String, String> params = new HashMap<>();
        HttpExchange ex;

        public String p(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue() == null ? "" : e.getValue();
            }
            return "";
        }

        public int i(String name, int def) {
            try {
                return (int) Double.parseDouble(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }
    }

    public static class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        public Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        public Reply(int status, Object json) {
            this(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Object[]> routes = new LinkedHashMap<>();
    private final Catalogue catalogue;
    private int collected;

    private BackendServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        Json.resolveDates(data);
        catalogue = new Catalogue(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        accountRoutes();
        catalogue.register();
        orderRoutes();
        notificationRoutes();
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in back end did not start", e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in back end on " + s.getBaseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live data (seed plus what calls stored); tests may read or change it. */
    public JsonObject data() {
        return data;
    }

    public synchronized void addRoute(String tail, boolean auth, Route route) {
        routes.put(tail.toLowerCase(), new Object[]{auth, route});
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = read(ex);
            Object[] route = null;
            String path = r.path.toLowerCase();
            for (Map.Entry<String, Object[]> e : routes.entrySet()) {
                if (path.endsWith(e.getKey())) route = e.getValue();
            }
            if (route == null) {
                reply = new Reply(404, Json.obj("Message", "No route for " + r.path));
            } else if ((Boolean) route[0] && r.user == null) {
                reply = new Reply(401, Json.obj("Message", "Authorization has been denied for this request."));
            } else {
                Object out = ((Route) route[1]).handle(r);
                reply = out instanceof Reply ? (Reply) out : new Reply(200, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, Json.obj("Message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.bytes);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String[] segs = r.path.split("/");
        r.prefix = segs.length > 1 ? segs[1] : "";
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) bo.write(buf, 0, n);
        r.body = new String(bo.toByteArray(), StandardCharsets.UTF_8);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("form-urlencoded")) {
            parseForm(r.body, r.params);
        } else if (r.body.trim().startsWith("{")) {
            r.json = JsonParser.parseString(r.body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
            }
        }
        String auth = r.header("Authorization").trim();
        if (auth.toLowerCase().startsWith("bearer ")) auth = auth.substring(7).trim();
        r.user = tokens.get(auth);
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- shared helpers

    JsonArray arr(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    JsonObject find(String key, String field, String value) {
        for (JsonElement e : arr(key)) {
            if (Json.s(e.getAsJsonObject(), field).equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject ok(Object payload) {
        return Json.obj("Success", true, "Code", 200, "ErrorType", 0, "Data", payload);
    }

    static JsonObject fail(int errorType) {
        return Json.obj("Success", false, "Code", 200, "ErrorType", errorType, "Data", null);
    }

    /** Branch the call is made for: the app sends BranchID (Volley) or X-MISA-BranchID (Retrofit). */
    static String branchOf(Req r) {
        String b = r.header("BranchID");
        return b.isEmpty() ? r.header("X-MISA-BranchID") : b;
    }

    private boolean passwordMatches(JsonObject holder, String given) {
        String pw = Json.s(holder, "Password");
        return !pw.isEmpty() && (pw.equals(given) || pw.equals(Json.unbase64(given)));
    }

    private JsonObject userByName(String name) {
        JsonObject u = find("users", "UserName", name);
        return u != null ? u : find("users", "UserID", name);
    }

    private boolean companyMatches(String code) {
        return Json.s(data.getAsJsonObject("company"), "CompanyCode").equalsIgnoreCase(code.trim());
    }

    // ---------------------------------------------------------------- login and account

    private void accountRoutes() {
        addRoute("/token", false, r -> {
            JsonObject user = companyMatches(r.prefix) ? userByName(r.p("username")) : null;
            if (!"POST".equals(r.method) || !"password".equals(r.p("grant_type")) || user == null
                    || !passwordMatches(user, r.p("password"))) {
                return new Reply(400, Json.obj("error", "invalid_grant",
                        "error_description", "The user name or password is incorrect."));
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            // In this stub an issued token stays valid until the server stops, since nothing
            // removes entries from tokens. The login reply still sends expires_in "86399", which
            // in an OAuth 2.0 token reply gives the access token's lifetime in seconds. That
            // lifetime is never enforced here.
            tokens.put(token, user);
            return loginReply(user, token);
        });
        addRoute("/Common/CheckExistsCompanyCode", false, r -> companyMatches(r.header("CompanyCode"))
                ? Json.obj("Success", true, "Code", 200, "Environment", Json.s(data.getAsJsonObject("company"), "GroupID"), "Data", null)
                : fail(11));
        addRoute("/ForgotPassword/ConfirmMobile", false, r -> {
            JsonObject user = companyMatches(r.header("CompanyCode")) ? userByName(r.p("userName")) : null;
            if (user == null) return fail(8);
            if (Json.s(user, "Email").isEmpty()) return fail(9);
            return ok(Json.s(user, "Email"));
        });
        addRoute("/DBOptions/DBOptionMobileByBranchID", true, r -> {
            boolean mine = r.user.getAsJsonObject("Roles").has(r.p("branchID"));
            JsonArray list = mine ? arr("dbOptions") : new JsonArray();
            return Json.obj("Success", mine, "Code", 200, "Total", list.size(),
                    "Environment", Json.s(data.getAsJsonObject("company"), "GroupID"), "Data", list);
        });
        addRoute("/DBOptions/MobileDevice", true, r -> {
            String token = Json.s(r.json, "DeviceToken");
            JsonArray devices = arr("devices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                String t = Json.s(devices.get(i).getAsJsonObject(), "DeviceToken");
                if (t.equals(token) || t.equals(Json.s(r.json, "OldDeviceToken"))) devices.remove(i);
            }
            if (!"DELETE".equals(r.method)) {
                JsonObject d = r.json.deepCopy();
                d.addProperty("UserID", Json.s(r.user, "UserID"));
                devices.add(d);
            }
            return Json.obj("Success", true, "Code", 200);
        });
        addRoute("/Employee/ChangePassword", true, r -> {
            if (!passwordMatches(r.user, r.p("OldPassword"))) return fail(201);
            String pw = Json.unbase64(r.p("NewPassword"));
            if (pw.length() < 6 || !pw.matches(".*[A-Za-z].*") || !pw.matches(".*[0-9].*")) return fail(200);
            r.user.addProperty("Password", pw);
            return ok(null);
        });
        addRoute("/Version/CheckForceVersion", false, r -> {
            JsonObject v = data.getAsJsonObject("version").deepCopy();
            v.addProperty("Success", true);
            return v;
        });
        addRoute("/Feedback/Send", true, r -> {
            if (Json.s(r.json, "FeedbackDetail").trim().isEmpty()) return fail(1);
            JsonObject f = r.json.deepCopy();
            f.addProperty("FeedbackID", UUID.randomUUID().toString());
            f.addProperty("CreatedDate", Json.now());
            arr("feedbacks").add(f);
            return ok(null);
        });
        addRoute("/Feedback/History", true, r -> ok(r.base + "/" + r.prefix + "/Feedback/HistoryPage?UserName="
                + URLEncoder.encode(r.p("UserName"), "UTF-8")));
        addRoute("/Feedback/HistoryPage", false, r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>Góp ý</h3><ul>");
            for (JsonElement e : arr("feedbacks")) {
                JsonObject f = e.getAsJsonObject();
                if (!Json.s(f, "CustomerName").equalsIgnoreCase(r.p("UserName"))) continue;
                html.append("<li>").append(Json.s(f, "CreatedDate")).append(": ")
                        .append(Json.html(Json.s(f, "FeedbackDetail"))).append("</li>");
            }
            return new Reply(200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        misaidRoutes();
    }

    private JsonObject loginReply(JsonObject user, String token) {
        JsonObject company = data.getAsJsonObject("company");
        JsonArray branches = new JsonArray();
        List<String> roles = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("Roles").entrySet()) {
            JsonObject b = find("branches", "BranchID", e.getKey());
            branches.add(Json.obj("BranchID", e.getKey(), "BranchName", Json.s(b, "BranchName"),
                    "IsVirtualBranch", b != null && b.get("IsVirtualBranch").getAsBoolean() ? 1 : 0, "Roles", e.getValue()));
            for (JsonElement role : e.getValue().getAsJsonArray()) {
                if (!roles.contains(role.getAsString())) roles.add(role.getAsString());
            }
        }
        return Json.obj("access_token", token, "token_type", "bearer", "expires_in", "86399",
                "userName", Json.s(user, "UserName"), "userId", Json.s(user, "UserID"), "fullName", Json.s(user, "FullName"),
                "email", Json.s(user, "Email"), "mobile", Json.s(user, "Mobile"), "avatar", "",
                "roles", String.join(";", roles), "environment", Json.s(company, "GroupID"),
                "company_name", Json.s(company, "CompanyName"), "company_type", 0, "active_branch", arr("branches").size(),
                "branch", GSON.toJson(branches), "license_info", GSON.toJson(data.get("license")),
                "license_type", Json.s(data.getAsJsonObject("license"), "LicenseType"),
                "tel_info", GSON.toJson(data.get("telInfo")), "server_time", Json.now(), ".issued", Json.now());
    }

    private void misaidRoutes() {
        JsonObject misaid = data.getAsJsonObject("misaid");
        Map<String, Long> codeSentAt = new HashMap<>();
        addRoute("/misaid/VerifyStep1", true, r -> {
            String phone = Json.s(r.json, "PhoneNumber").trim(), email = Json.s(r.json, "Email").trim();
            int type = 0;
            String existsName = "", id = "";
            boolean allow = false;
            if (!phone.matches("0[0-9]{9,10}")) type = 5;
            else if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) type = 6;
            for (JsonElement e : arr("users")) {
                JsonObject u = e.getAsJsonObject();
                if (type != 0 || u == r.user) continue;
                if (Json.s(u, "Mobile").equals(phone)) {
                    type = 1;
                    existsName = Json.s(u, "FullName");
                } else if (!email.isEmpty() && Json.s(u, "Email").equalsIgnoreCase(email)) type = 2;
            }
            for (JsonElement e : misaid.getAsJsonArray("Accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (type != 0) break;
                if (Json.s(a, "Phone").equals(phone)) type = 3;
                else if (!email.isEmpty() && Json.s(a, "Email").equalsIgnoreCase(email)) type = 4;
                if (type != 0) {
                    id = Json.s(a, "MISAID");
                    allow = !Json.s(a, "Password").isEmpty();
                }
            }
            if (type == 0 || (type == 3 && !allow)) codeSentAt.put(phone, System.currentTimeMillis());
            return ok(Json.obj("ValidateType", type, "AllowLoginWidthMISAID", allow, "MISAID", id,
                    "ServerTime", Json.now(), "ExistsName", existsName));
        });
        addRoute("/misaid/ResendCode", true, r -> {
            Long last = codeSentAt.get(r.p("Value"));
            boolean valid = last == null || System.currentTimeMillis() - last >= 60_000;
            if (valid) codeSentAt.put(r.p("Value"), System.currentTimeMillis());
            return ok(Json.obj("SendSuccess", valid, "ValidTime", valid, "ServerTime", Json.now()));
        });
        addRoute("/misaid/VerifyStep2", true, r -> {
            if (!passwordMatches(r.user, r.p("Password"))) return fail(201);
            boolean good = Json.s(misaid, "VerifyCode").equals(r.p("Code"));
            if (good) {
                String phone = r.p("PhoneNumberOrEmail");
                misaid.getAsJsonArray("Accounts").add(Json.obj("MISAID", "misa-" + phone, "Phone", phone,
                        "Email", "", "Password", Json.s(r.user, "Password"), "Name", Json.s(r.user, "FullName")));
                r.user.addProperty("MISAID", "misa-" + phone);
            }
            return Json.obj("Success", true, "Code", 200, "ErrorType", 0, "Data", good);
        });
        addRoute("/misaid/VerifyLoginMISAID", true, r -> {
            for (JsonElement e : misaid.getAsJsonArray("Accounts")) {
                JsonObject a = e.getAsJsonObject();
                boolean mine = Json.s(a, "Phone").equals(r.p("UserName")) || Json.s(a, "Email").equalsIgnoreCase(r.p("UserName"));
                if (mine && passwordMatches(a, r.p("Password"))) {
                    r.user.addProperty("MISAID", Json.s(a, "MISAID"));
                    return ok(null);
                }
            }
            return fail(201);
        });
        addRoute("/Employee/GetAllowMISAIDStatus", true, r -> {
            JsonObject u = r.p("employeeID").isEmpty() ? r.user : find("users", "UserID", r.p("employeeID"));
            return ok(u != null && !Json.s(u, "MISAID").isEmpty());
        });
    }

    // ---------------------------------------------------------------- orders and customers

    /** 1 sent, 2 received, 3 rejected, 4 cancelled (as the app's OrderStatusFilter). */
    int orderState(JsonObject o) {
        JsonObject codes = data.getAsJsonObject("ecomOrderStatus");
        int ecom = (int) Json.d(o, "EcomOrderStatus"), receipt = (int) Json.d(o, "OrderStatus");
        if (receipt == 2 || ecom == Json.d(codes, "MOBILE_CANCEL") || ecom == Json.d(codes, "MOBILE_CANCELED")) return 4;
        if (receipt == 1 || ecom == Json.d(codes, "MOBILE_RECEIPT")) return 2;
        return ecom == Json.d(codes, "MOBILE_REJECT") ? 3 : 1;
    }

    private static JsonObject withoutDetails(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("Details");
        return copy;
    }

    private void orderRoutes() {
        addRoute("/MobileSAOrder/CreateOrder", true, r -> {
            JsonObject order = r.json.has("Order") && r.json.get("Order").isJsonObject() ? r.json.getAsJsonObject("Order") : null;
            JsonArray details = r.json.has("OrderDetails") && r.json.get("OrderDetails").isJsonArray()
                    ? r.json.getAsJsonArray("OrderDetails") : new JsonArray();
            if (order == null || details.size() == 0) return fail(1);
            if (Json.s(order, "OrderID").isEmpty()) order.addProperty("OrderID", UUID.randomUUID().toString());
            if (find("orders", "OrderID", Json.s(order, "OrderID")) != null) return fail(5);
            if (find("branches", "BranchID", Json.s(order, "BranchID")) == null) order.addProperty("BranchID", branchOf(r));
            int max = 0;
            for (JsonElement e : arr("orders")) {
                max = Math.max(max, Integer.parseInt("0" + Json.s(e.getAsJsonObject(), "OrderNo").replaceAll("\\D", "")));
            }
            order.addProperty("OrderNo", String.format("DH%06d", max + 1));
            if (Json.s(order, "OrderDate").isEmpty()) order.addProperty("OrderDate", Json.now());
            for (JsonElement d : details) d.getAsJsonObject().addProperty("OrderID", Json.s(order, "OrderID"));
            JsonObject stored = order.deepCopy();
            stored.add("Details", details.deepCopy());
            arr("orders").add(stored);
            return ok(Json.obj("Order", order, "OrderDetails", details, "X_MISA_UserID", Json.s(r.user, "UserID"),
                    "X_MISA_BranchID", Json.s(order, "BranchID"), "X_MISA_CompanyCode",
                    Json.s(data.getAsJsonObject("company"), "CompanyCode"), "OrderSourceInfo", 0));
        });
        addRoute("/MobileSAOrder/GetSAOrder", true, r -> {
            long from = Json.millis(r.p("FromDate"), Long.MIN_VALUE), to = Json.millis(r.p("ToDate"), Long.MAX_VALUE);
            int state = r.i("SAOrderType", -1);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : arr("orders")) {
                JsonObject o = e.getAsJsonObject();
                long at = Json.millis(Json.s(o, "OrderDate"), 0);
                if ((r.p("BranchID").isEmpty() || Json.s(o, "BranchID").equalsIgnoreCase(r.p("BranchID")))
                        && at >= from && at <= to && (state <= 0 || orderState(o) == state)) {
                    hits.add(withoutDetails(o));
                }
            }
            hits.sort((a, b) -> Long.compare(Json.millis(Json.s(b, "OrderDate"), 0), Json.millis(Json.s(a, "OrderDate"), 0)));
            JsonObject reply = ok(Json.page(hits, r.i("PageIndex", 1), r.i("PageSize", 20)));
            reply.addProperty("Total", hits.size());
            return reply;
        });
        addRoute("/MobileSAOrder/GetSAOrderDetail", true, r -> {
            JsonObject o = find("orders", "OrderID", r.p("MasterID"));
            return o == null ? fail(11) : ok(Json.obj("SAOrder", withoutDetails(o), "SAOrderDetail", o.get("Details")));
        });
        addRoute("/MobileSAOrder/UpdateSAOrderInfo", true, r -> {
            JsonObject o = find("orders", "OrderID", r.p("OrderID"));
            if (o == null) return fail(11);
            int state = orderState(o);
            if (state == 2) return fail(33);
            if (state == 3) return fail(34);
            if (state == 4) return fail(32);
            o.addProperty("EcomOrderStatus", r.i("EcomOrderStatus", (int) Json.d(data.getAsJsonObject("ecomOrderStatus"), "MOBILE_CANCEL")));
            o.addProperty("CancelReason", r.p("CancelReason"));
            if (orderState(o) == 4) o.addProperty("OrderStatus", 2);
            return ok(null);
        });
        addRoute("/MobileCommon/GetCustomers", true, r -> listReply("customers", r,
                "CustomerName", "CustomerCode", "Tel", "Email", "MemberCardNo"));
        addRoute("/MobileCommon/GetCustomerCategory", true, r -> listReply("customerCategories", r,
                "CustomerCategoryName", "CustomerCategoryCode"));
        addRoute("/MobileCommon/AddCustomers", true, r -> {
            JsonObject c = r.json.deepCopy();
            if (Json.s(c, "CustomerName").trim().isEmpty() || Json.s(c, "Tel").trim().isEmpty()) {
                return ok(Json.obj("Success", false, "ErrorType", 1, "Code", 200, "Data", null));
            }
            String tel = Json.phone(Json.s(c, "Tel"));
            int max = 0;
            for (JsonElement e : arr("customers")) {
                JsonObject other = e.getAsJsonObject();
                if (Json.phone(Json.s(other, "Tel")).equals(tel)) {
                    return ok(Json.obj("Success", false, "ErrorType", 5, "Code", 200, "PimaryKeyValue", null, "Data",
                            Json.obj("CustomerCode", Json.s(other, "CustomerCode"), "CustomerName", Json.s(other, "CustomerName"))));
                }
                max = Math.max(max, Integer.parseInt("0" + Json.s(other, "CustomerCode").replaceAll("\\D", "")));
            }
            if (Json.s(c, "CustomerID").isEmpty()) c.addProperty("CustomerID", UUID.randomUUID().toString());
            c.addProperty("CustomerCode", String.format("KH%05d", max + 1));
            c.addProperty("CreatedDate", Json.now());
            c.addProperty("CreatedBy", Json.s(r.user, "UserName"));
            arr("customers").add(c);
            return ok(Json.obj("Success", true, "ErrorType", 0, "Code", 200, "PimaryKeyValue", Json.s(c, "CustomerID"),
                    "Data", Json.obj("CustomerCode", Json.s(c, "CustomerCode"), "CustomerName", Json.s(c, "CustomerName"))));
        });
    }

    /** {Success, Data:{Success, Total, Data:[page]}} over a stored list, searched by Keyword in the given fields. */
    private JsonObject listReply(String key, Req r, String... fields) {
        String kw = Json.norm(r.p("Keyword"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : arr(key)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = kw.isEmpty();
            for (String f : fields) match |= Json.norm(Json.s(o, f)).contains(kw);
            if (match) hits.add(o);
        }
        JsonObject inner = ok(Json.page(hits, r.i("PageIndex", 1), r.i("PageSize", 20)));
        inner.addProperty("Total", hits.size());
        JsonObject outer = ok(inner);
        outer.addProperty("Total", hits.size());
        return outer;
    }

    // ---------------------------------------------------------------- notifications and assistant

    private JsonObject newsRow(JsonObject n, String base) {
        JsonObject row = n.deepCopy();
        row.addProperty("CreateDate", Json.s(n, "PushDate"));
        row.addProperty("IsRead", false);
        row.addProperty("DetailUri", base + "/NotificationDetail.aspx?NotificationID=" + Json.s(n, "NotificationID"));
        return row;
    }

    private void notificationRoutes() {
        addRoute("/Mobiles/ListNoti", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr("notifications")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("IsRead", n.getAsJsonArray("ReadBy").contains(r.user.get("UserID")));
                n.addProperty("Data", GSON.toJson(n.get("Data")));
                n.remove("ReadBy");
                rows.add(n);
            }
            rows.sort((a, b) -> Json.s(b, "ModifiedDate").compareTo(Json.s(a, "ModifiedDate")));
            JsonObject reply = ok(Json.page(rows, r.i("PageIndex", 1), r.i("PageSize", 20)));
            reply.addProperty("Total", rows.size());
            return reply;
        });
        addRoute("/Mobiles/ReadNoti", true, r -> {
            JsonObject n = find("notifications", "NotificationDataId", r.p("NotificationDataId"));
            if (n == null) return fail(11);
            JsonElement who = new JsonPrimitive(r.p("UserID").isEmpty() ? Json.s(r.user, "UserID") : r.p("UserID"));
            if (!n.getAsJsonArray("ReadBy").contains(who)) n.getAsJsonArray("ReadBy").add(who);
            return ok(null);
        });
        addRoute("/Notification/GetListNotification", false, r -> newsSince("news", r.p("lastPushDate"), r.base));
        addRoute("/Notification/GetNotificationDetail", false, r -> {
            JsonObject n = find("news", "NotificationID", r.p("notificationID"));
            if (n == null) n = find("ismac", "NotificationID", r.p("notificationID"));
            return n == null ? fail(11) : ok(newsRow(n, r.base));
        });
        addRoute("/GetNotification.aspx", false, r -> newsSince("ismac", r.p("LastdatePullData"), r.base).get("Data"));
        addRoute("/collectData.aspx", false, r -> new Reply(200, "text/plain; charset=utf-8", ("OK " + ++collected).getBytes(StandardCharsets.UTF_8)));
        addRoute("/NotificationDetail.aspx", false, r -> {
            JsonObject n = find("ismac", "NotificationID", r.p("NotificationID"));
            if (n == null) n = find("news", "NotificationID", r.p("NotificationID"));
            if (n == null) return new Reply(404, Json.obj("Message", "No such notification"));
            if ("true".equalsIgnoreCase(r.p("jsontype"))) return newsRow(n, r.base);
            return new Reply(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body><h3>"
                    + Json.html(Json.s(n, "Title")) + "</h3>" + Json.s(n, "ContentDetail") + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });
        addRoute("/bot", false, r -> {
            String text = answer(r.p("message"));
            JsonArray links = new JsonArray();
            links.add(r.base + "/bot/audio?tone=" + (Math.abs(text.hashCode()) % 8));
            return Json.obj("data", Json.obj("text", text, "speak_link", links));
        });
        addRoute("/bot/audio", false, r -> new Reply(200, "audio/wav", Json.wav(300 + 60 * r.i("tone", 0))));
    }

    private JsonObject newsSince(String key, String since, String base) {
        long from = Json.millis(since, Long.MIN_VALUE);
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(key)) {
            if (Json.millis(Json.s(e.getAsJsonObject(), "PushDate"), 0) > from) rows.add(newsRow(e.getAsJsonObject(), base));
        }
        JsonObject reply = ok(rows);
        reply.addProperty("Total", rows.size());
        reply.addProperty("Environment", Json.s(data.getAsJsonObject("company"), "GroupID"));
        return reply;
    }

    /** The assistant's plain answer, from the shop's data. */
    private String answer(String message) {
        String m = Json.norm(message);
        for (JsonElement e : arr("items")) {
            JsonObject item = e.getAsJsonObject();
            if (m.contains(Json.norm(Json.s(item, "InventoryItemName"))) || m.contains(Json.norm(Json.s(item, "SKUCode")))) {
                return String.format(java.util.Locale.forLanguageTag("vi-VN"), "%s giá %,.0f đồng, còn %.0f %s.", Json.s(item, "InventoryItemName"),
                        Json.d(item, "UnitPrice"), catalogue.totalStock(item, null), Json.s(item, "UnitName"));
            }
        }
        if (m.contains("don hang") || m.contains("order")) {
            int sent = 0;
            for (JsonElement e : arr("orders")) if (orderState(e.getAsJsonObject()) == 1) sent++;
            return "Có " + sent + " đơn hàng đang chờ xử lý.";
        }
        if (m.contains("khach hang") || m.contains("customer")) return "Cửa hàng có " + arr("customers").size() + " khách hàng.";
        return m.isEmpty() ? "Bạn cần tôi giúp gì?" : "Xin lỗi, tôi chưa hiểu: \"" + message + "\".";
    }

}
