/*
 * Holds a branch record as plain mutable fields, each with one getter and one setter and no logic.
 * The field names are capitalised, so a reflection-based mapper such as Gson reads and writes keys
 * spelled exactly like them. The address is kept split into street, ward or commune, district,
 * province or city and country, alongside the free Address text.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.Date;
import java.util.List;

public class Branch {
    private String Address;
    private String BranchCode;
    private String BranchID;
    private String BranchName;
    private String Country;
    private String CreatedBy;
    /**
     * Creation and modification stamps are java.util.Date values and stay null until assigned.
     */
    private Date CreatedDate;
    private String CurrencyID;
    private String District;
    private String Email;
    /**
     * Primitive booleans default to false, so a missing Inactive or IsVirtualBranch value reads as
     * false, never null.
     */
    private boolean Inactive;
    private boolean IsVirtualBranch;
    private String ModifiedBy;
    private Date ModifiedDate;
    private String ProvinceOrCity;
    /**
     * Role codes are kept as a list of integers, which stays null until set.
     */
    private List<Integer> Roles;
    private String Street;
    private String TaxCode;
    private String Tel;
    private String WardOrCommune;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this branch;
     * the same holds for ModifiedDate and the Roles list.
     */
    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public String getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(String currencyID) {
        CurrencyID = currencyID;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    /**
     * The getter keeps the field's Is prefix, giving isIsVirtualBranch.
     */
    public boolean isIsVirtualBranch() {
        return IsVirtualBranch;
    }

    public void setIsVirtualBranch(boolean isVirtualBranch) {
        IsVirtualBranch = isVirtualBranch;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getProvinceOrCity() {
        return ProvinceOrCity;
    }

    public void setProvinceOrCity(String provinceOrCity) {
        ProvinceOrCity = provinceOrCity;
    }

    public List<Integer> getRoles() {
        return Roles;
    }

    /**
     * Stores the caller's list by reference, not a copy.
     */
    public void setRoles(List<Integer> roles) {
        Roles = roles;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getTaxCode() {
        return TaxCode;
    }

    public void setTaxCode(String taxCode) {
        TaxCode = taxCode;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getWardOrCommune() {
        return WardOrCommune;
    }

    public void setWardOrCommune(String wardOrCommune) {
        WardOrCommune = wardOrCommune;
    }
}
