/*
 * Builds a customer record from form inputs. The full constructor uses libphonenumber to derive
 * two extra formats of the phone number, and copies location names and ids out of the chosen
 * province, district and village objects. The no-arg constructor leaves every field at its
 * declared default, and the rest of the class is plain getters and setters. Normalization happens
 * only in the full constructor, so setting Tel later does not update NormalizedTel or StandardTel.
 */
package vn.com.cyretro.qlchconsultant.model;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Date;

import vn.com.cyretro.qlchconsultant.common.CommonUtils;

public class Customer {
    private String CustomerID = null;
    private String CustomerCode = null;
    private String CustomerName = null;
    private String CustomerCategoryID = null;
    private String Tel = null;
    private String Address = null;
    private String Email = null;
    private Date Birthday = null;
    /**
     * Gender starts at 0 and EditMode at 1 on their declarations, so both constructors yield these
     * values until a setter changes them.
     */
    private int Gender = 0;
    private String Description = null;
    private String MemberCardNo = null;
    private String MemberLevelID = null;
    private String MembershipCode = null;
    private String IdentifyNumber = null;
    private String CompanyName = null;
    private String CompanyTaxCode = null;
    /**
     * Inactive is a boxed Boolean starting at false; its setter accepts null, so its getter can
     * return null.
     */
    private Boolean Inactive = false;
    private Date CreatedDate = null;
    private String CreatedBy = null;
    private Date ModifiedDate = null;
    private String ModifiedBy = null;
    /**
     * Filled only by the full constructor: the first holds the national form without spaces, the
     * second the E.164 form without the plus sign.
     */
    private String NormalizedTel = null;
    private String StandardTel = null;
    private String AddressDistrict = null;
    private String AddressProvince = null;
    private String AddressVillage = null;
    /**
     * The Export fields hold location names, while the matching Address fields hold the ids of the
     * same locations.
     */
    private String ExportDistrict = null;
    private String ExportProvince = null;
    private String ExportVillage = null;
    private int EditMode = 1;

    /**
     * Builds a customer and normalizes the phone number;
     * @param name Name of Customer
     * @param phone Phone of Customer
     * @param email Email of Customer
     * @param location Address of Customer
     * @param provinces Province and district of Customer
     * @param villagers Village of Customer
     */
    public Customer(String name, String phone, String email, String location, LocationClientMerge provinces,LocationClient villagers, CustomerCategory customerCategory, Date birthday) {

        this.CustomerName = name;
        // Parsing below uses "VN" as the default region, so numbers written without a country code
        // are read as Vietnamese.
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        String helpPhone;
        try {
            // The national format adds a leading 0 and spaces, which are stripped, so
            // "+84901234567" becomes "0901234567".
            helpPhone = phoneNumberUtil.format(phoneNumberUtil.parse(phone, "VN"), PhoneNumberUtil.PhoneNumberFormat.NATIONAL).replace(" ", "");
            this.NormalizedTel = helpPhone;
            // The trim runs after NormalizedTel was stored, so it affects only the E.164 step.
            helpPhone = helpPhone.trim();
            // The national form is parsed again and rendered as E.164, e.g. "+84901234567", then
            // the plus is removed to give "84901234567".
            Phonenumber.PhoneNumber number1 = phoneNumberUtil.parse(helpPhone, "VN");
            helpPhone = phoneNumberUtil.format(number1, PhoneNumberUtil.PhoneNumberFormat.E164);
            helpPhone = helpPhone.replace("+", "");
            this.StandardTel = helpPhone;
        } catch (Exception e) {
            // If a parse or format call throws, for example on text that is not a phone number,
            // the exception is logged and construction goes on. NormalizedTel may then be set
            // while StandardTel stays null, or both stay null.
            CommonUtils.logException(e);
        }

        // Tel keeps the caller's raw input whether or not normalization succeeded.
        this.Tel = phone;
        this.Email = email;
        this.Address = location;
        // A non-null provinces object must return a non-null city and district, since both are
        // dereferenced without a check.
        if (provinces != null) {
            this.ExportProvince = provinces.getCity().getLocationName();
            this.AddressProvince = provinces.getCity().getLocationID();
            this.ExportDistrict = provinces.getDistrict().getLocationName();
            this.AddressDistrict = provinces.getDistrict().getLocationID();
        }
        // The village name and id are copied only when a village is given; otherwise both stay
        // null.
        if (villagers != null) {
            this.ExportVillage = villagers.getLocationName();
            this.AddressVillage = villagers.getLocationID();
        }
        this.Birthday = birthday;
        // Only the category id is kept, not the category object.
        if(customerCategory!=null){
            this.CustomerCategoryID = customerCategory.getCustomerCategoryID();
        }
    }

    /**
     * Leaves every field at its declared default, with no phone normalization.
     */
    public Customer() {
    }

    public String getAddress() {
        return Address;
    }

    public String getAddressDistrict() {
        return AddressDistrict;
    }

    public String getAddressProvince() {
        return AddressProvince;
    }

    public String getAddressVillage() {
        return AddressVillage;
    }

    public Date getBirthday() {
        return Birthday;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCompanyTaxCode() {
        return CompanyTaxCode;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getCustomerCategoryID() {
        return CustomerCategoryID;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getDescription() {
        return Description;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getEmail() {
        return Email;
    }

    public String getExportDistrict() {
        return ExportDistrict;
    }

    public String getExportProvince() {
        return ExportProvince;
    }

    public String getExportVillage() {
        return ExportVillage;
    }

    public int getGender() {
        return Gender;
    }

    public String getIdentifyNumber() {
        return IdentifyNumber;
    }

    public Boolean getInactive() {
        return Inactive;
    }

    public String getMemberCardNo() {
        return MemberCardNo;
    }

    public String getMemberLevelID() {
        return MemberLevelID;
    }

    public String getMembershipCode() {
        return MembershipCode;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getNormalizedTel() {
        return NormalizedTel;
    }

    public String getStandardTel() {
        return StandardTel;
    }

    public String getTel() {
        return Tel;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAddressDistrict(String addressDistrict) {
        AddressDistrict = addressDistrict;
    }

    public void setAddressProvince(String addressProvince) {
        AddressProvince = addressProvince;
    }

    public void setAddressVillage(String addressVillage) {
        AddressVillage = addressVillage;
    }

    public void setBirthday(Date birthday) {
        Birthday = birthday;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCompanyTaxCode(String companyTaxCode) {
        CompanyTaxCode = companyTaxCode;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setCustomerCategoryID(String customerCategoryID) {
        CustomerCategoryID = customerCategoryID;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setExportDistrict(String exportDistrict) {
        ExportDistrict = exportDistrict;
    }

    public void setExportProvince(String exportProvince) {
        ExportProvince = exportProvince;
    }

    public void setExportVillage(String exportVillage) {
        ExportVillage = exportVillage;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setIdentifyNumber(String identifyNumber) {
        IdentifyNumber = identifyNumber;
    }

    public void setInactive(Boolean inactive) {
        Inactive = inactive;
    }

    public void setMemberCardNo(String memberCardNo) {
        MemberCardNo = memberCardNo;
    }

    public void setMemberLevelID(String memberLevelID) {
        MemberLevelID = memberLevelID;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * Setting these directly does not check them against Tel.
     */
    public void setNormalizedTel(String normalizedTel) {
        NormalizedTel = normalizedTel;
    }

    public void setStandardTel(String standardTel) {
        StandardTel = standardTel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }
}
