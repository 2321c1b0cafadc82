/*
 * When Gson reads this type, it fills each list by reflection, matching the JSON key given in the
 * field's @SerializedName annotation rather than the field name. A key missing from the JSON
 * leaves its list null, so callers should check before iterating. Getters hand back the stored
 * list itself, so edits made through a returned list change this object's state. Setters replace a
 * whole list reference without copying it.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.Branch;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInAll;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInBranch;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInStock;
import vn.com.cyretro.qlchconsultant.model.ItemInCombo;
import vn.com.cyretro.qlchconsultant.model.Stock;
import vn.com.cyretro.qlchconsultant.model.StockDetailInOtherBranch;
import vn.com.cyretro.qlchconsultant.model.UnitConvert;

public class InventoryItemRespone {
    @SerializedName("ListInventoryItemInAll")
    private List<InventoryItemInAll>inventoryItemInAllList;
    @SerializedName("ListInventoryItemInBranch")
    private List<InventoryItemInBranch>inventoryItemInBranchList;
    @SerializedName("ListInventoryItemInStock")
    private List<InventoryItemInStock>inventoryItemInStockList;
    /**
     * Gson matches the annotation string, not the field name, so renaming the field is harmless,
     * while editing the string changes which JSON key fills this list.
     */
    @SerializedName("ListUnitConvet")
    private List<UnitConvert>inventoryItemUnitConvertList;
    @SerializedName("ListBranch")
    private List<Branch>branchList;
    /**
     * Sizes and colors arrive as plain strings, and nothing in this class pairs an entry of one
     * list with an entry of the other.
     */
    @SerializedName("ListSize")
    private List<String>sizeList;
    @SerializedName("ListColor")
    private List<String>colorList;
    @SerializedName("ListItemCombo")
    private List<ItemInCombo> itemInCombo;
    @SerializedName("ListStock")
    private List<Stock>listStock;
    private List<LotDetail>ListLotDetail;
    @SerializedName("ListItemInStockByBranchOthers")
    private List<StockDetailInOtherBranch>listItemInStockByBranchOthers;
    /**
     * The empty constructor leaves every list null until Gson or a setter assigns it.
     */
    public InventoryItemRespone() {
    }

    public List<Branch> getBranchList() {
        return branchList;
    }

    public List<String> getColorList() {
        return colorList;
    }

    public List<InventoryItemInAll> getInventoryItemInAllList() {
        return inventoryItemInAllList;
    }

    public List<InventoryItemInBranch> getInventoryItemInBranchList() {
        return inventoryItemInBranchList;
    }

    public List<InventoryItemInStock> getInventoryItemInStockList() {
        return inventoryItemInStockList;
    }

    public List<UnitConvert> getInventoryItemUnitConvertList() {
        return inventoryItemUnitConvertList;
    }

    public List<ItemInCombo> getItemInCombo() {
        return itemInCombo;
    }

    public List<StockDetailInOtherBranch> getListItemInStockByBranchOthers() {
        return listItemInStockByBranchOthers;
    }

    /**
     * The field name is capitalized, so the setter below writes it without this., since the
     * parameter listLotDetail differs in case.
     */
    public List<LotDetail> getListLotDetail() {
        return ListLotDetail;
    }

    public List<Stock> getListStock() {
        return listStock;
    }

    public List<String> getSizeList() {
        return sizeList;
    }

    public void setBranchList(List<Branch> branchList) {
        this.branchList = branchList;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    public void setInventoryItemInAllList(List<InventoryItemInAll> inventoryItemInAllList) {
        this.inventoryItemInAllList = inventoryItemInAllList;
    }

    public void setInventoryItemInBranchList(List<InventoryItemInBranch> inventoryItemInBranchList) {
        this.inventoryItemInBranchList = inventoryItemInBranchList;
    }

    public void setInventoryItemUnitConvertList(List<UnitConvert> inventoryItemUnitConvertList) {
        this.inventoryItemUnitConvertList = inventoryItemUnitConvertList;
    }

    public void setItemInCombo(List<ItemInCombo> itemInCombo) {
        this.itemInCombo = itemInCombo;
    }

    public void setListItemInStockByBranchOthers(List<StockDetailInOtherBranch> listItemInStockByBranchOthers) {
        this.listItemInStockByBranchOthers = listItemInStockByBranchOthers;
    }

    public void setListLotDetail(List<LotDetail> listLotDetail) {
        ListLotDetail = listLotDetail;
    }

    public void setSizeList(List<String> sizeList) {
        this.sizeList = sizeList;
    }
}
