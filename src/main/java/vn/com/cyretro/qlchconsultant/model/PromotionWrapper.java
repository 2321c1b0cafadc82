/*
 * Holds one promotion's settings as a mutable bean: identity and audit fields, a date range and
 * time-of-day window, one flag per weekday, discount and condition amounts, customer scope, and
 * several integer codes. Three of those codes (ApplyType, PromotionObject, PromotionType) also
 * have an enum view that is built from the int on first read and then cached in its own field.
 * Apart from that caching and setEPromotionType, every accessor just reads or writes one field,
 * with no validation and no required order between calls.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.Date;

import vn.com.cyretro.qlchconsultant.enums.DiscountApplyType;
import vn.com.cyretro.qlchconsultant.enums.PromotionTarget;
import vn.com.cyretro.qlchconsultant.enums.PromotionType;

public class PromotionWrapper {

    /**
     * Time-of-day bounds held as Date; FromTimeAsInt and ToTimeAsInt hold a separate int form, and
     * no setter keeps the Date and int forms in step.
     */
    private Date FromTime;

    private Date ToTime;

    private Date CreatedDate;

    private Date ModifiedDate;

    /**
     * Date range stored exactly as given; nothing here checks that FromDate comes before ToDate or
     * that either is non-null.
     */
    private Date FromDate;

    private Date ToDate;

    /**
     * One flag per weekday, each read and written on its own; a new instance starts with every day
     * false, as Java defaults boolean fields.
     */
    private boolean Monday;

    private boolean Tuesday;

    private boolean Wednesday;

    private boolean Thursday;

    private boolean Friday;

    private boolean Saturday;

    /**
     * Defaults to false, so a freshly built instance counts as active until
     * setInactive(true)-style input arrives through the bean.
     */
    private boolean Inactive;

    private boolean Sunday;

    private boolean IsAutoApplyPromotion;

    private boolean IsConditionQuantity;

    private boolean isChecked;

    /**
     * DiscountRate and DiscountAmount are kept side by side, as are ItemDiscountRate and
     * ItemDiscountAmount; this class stores all four and applies none of them.
     */
    private double DiscountRate;

    private double DiscountAmount;

    private double ConditionAmount;

    private double ItemDiscountRate;

    private double ItemDiscountAmount;

    /**
     * Raw code behind getEApplyType(); it stays 0 until setApplyType is called.
     */
    private int ApplyType;

    private int ConditionType;

    private int BuyItemCondition;

    private int GiftItemCondition;

    /**
     * Raw code behind getEPromotionObject(); it stays 0 until setPromotionObject is called.
     */
    private int PromotionObject;

    /**
     * Raw code behind getEPromotionType(); written both by setPromotionType and, from the enum's
     * value, by setEPromotionType.
     */
    private int PromotionType;

    private int DateApplyAfter;

    /**
     * Integer forms of the time-of-day window, independent of the FromTime and ToTime Date fields.
     */
    private int FromTimeAsInt;

    private int ToTimeAsInt;

    private int DateApplyBefore;

    private int DateApplyType;

    private int Priority;

    private int ScopeOfApplication;

    private String PromotionID;

    private String Description;

    private String PromotionName;

    private String CustomerCategoryID;

    private String MemberLevelID;

    private String MemberLevelName;

    private String CustomerCategoryName;

    private String CreatedBy;

    private String ModifiedBy;

    /**
     * Cached enum form of ApplyType; null until getEApplyType() or setEApplyType() fills it.
     */
    private DiscountApplyType EApplyType;

    /**
     * Marked transient, so serializers that honour the modifier leave it out; when it comes back
     * null, getEPromotionType() rebuilds it from the int code.
     */
    private transient PromotionType EPromotionType;

    /**
     * Cached enum form of PromotionObject; null until getEPromotionObject() or
     * setEPromotionObject() fills it.
     */
    private PromotionTarget EPromotionObject;

    public int getApplyType() {
        return ApplyType;
    }

    public int getBuyItemCondition() {
        return BuyItemCondition;
    }

    public double getConditionAmount() {
        return ConditionAmount;
    }

    public int getConditionType() {
        return ConditionType;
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

    public String getCustomerCategoryName() {
        return CustomerCategoryName;
    }

    public int getDateApplyAfter() {
        return DateApplyAfter;
    }

    public int getDateApplyBefore() {
        return DateApplyBefore;
    }

    public int getDateApplyType() {
        return DateApplyType;
    }

    public String getDescription() {
        return Description;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public double getDiscountRate() {
        return DiscountRate;
    }

    /**
     * Looks up the enum from ApplyType only while the cache is null, then returns the cached value
     * on every later call, even if setApplyType has changed the code since.
     */
    public DiscountApplyType getEApplyType() {
        if (EApplyType==null){
            EApplyType = DiscountApplyType.getApplyType(ApplyType);
        }
        return EApplyType;
    }

    /**
     * Same lazy pattern as getEApplyType: the lookup from PromotionObject runs only while the
     * cache is null, and later setPromotionObject calls leave the cached value in place.
     */
    public PromotionTarget getEPromotionObject() {
        if (EPromotionObject==null){
            EPromotionObject = PromotionTarget.getPromotionObject(PromotionObject);
        }
        return EPromotionObject;
    }

    /**
     * Resolves from the int code only when nothing is cached; a prior setEPromotionType call
     * pre-fills the cache, so no lookup happens then.
     */
    public PromotionType getEPromotionType() {
        if (EPromotionType==null){
            // qualified because the int field PromotionType shadows the enum's simple name
            EPromotionType = vn.com.cyretro.qlchconsultant.enums.PromotionType.getPromotionType(PromotionType);
        }
        return EPromotionType;
    }

    public Date getFromDate() {
        return FromDate;
    }

    public Date getFromTime() {
        return FromTime;
    }

    public int getFromTimeAsInt() {
        return FromTimeAsInt;
    }

    public int getGiftItemCondition() {
        return GiftItemCondition;
    }

    public double getItemDiscountAmount() {
        return ItemDiscountAmount;
    }

    public double getItemDiscountRate() {
        return ItemDiscountRate;
    }

    public String getMemberLevelID() {
        return MemberLevelID;
    }

    public String getMemberLevelName() {
        return MemberLevelName;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public int getPriority() {
        return Priority;
    }

    public String getPromotionID() {
        return PromotionID;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public int getPromotionObject() {
        return PromotionObject;
    }

    public int getPromotionType() {
        return PromotionType;
    }

    public int getScopeOfApplication() {
        return ScopeOfApplication;
    }

    public Date getToDate() {
        return ToDate;
    }

    public Date getToTime() {
        return ToTime;
    }

    public int getToTimeAsInt() {
        return ToTimeAsInt;
    }

    public boolean isAutoApplyPromotion() {
        return IsAutoApplyPromotion;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isConditionQuantity() {
        return IsConditionQuantity;
    }

    public boolean isFriday() {
        return Friday;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public boolean isMonday() {
        return Monday;
    }

    public boolean isSaturday() {
        return Saturday;
    }

    public boolean isSunday() {
        return Sunday;
    }

    public boolean isThursday() {
        return Thursday;
    }

    public boolean isTuesday() {
        return Tuesday;
    }

    public boolean isWednesday() {
        return Wednesday;
    }

    public void setApplyType(int applyType) {
        ApplyType = applyType;
    }

    public void setAutoApplyPromotion(boolean autoApplyPromotion) {
        IsAutoApplyPromotion = autoApplyPromotion;
    }

    public void setBuyItemCondition(int buyItemCondition) {
        BuyItemCondition = buyItemCondition;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setConditionAmount(double conditionAmount) {
        ConditionAmount = conditionAmount;
    }

    public void setConditionQuantity(boolean conditionQuantity) {
        IsConditionQuantity = conditionQuantity;
    }

    public void setConditionType(int conditionType) {
        ConditionType = conditionType;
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

    public void setCustomerCategoryName(String customerCategoryName) {
        CustomerCategoryName = customerCategoryName;
    }

    public void setDateApplyAfter(int dateApplyAfter) {
        DateApplyAfter = dateApplyAfter;
    }

    public void setDateApplyBefore(int dateApplyBefore) {
        DateApplyBefore = dateApplyBefore;
    }

    public void setDateApplyType(int dateApplyType) {
        DateApplyType = dateApplyType;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setDiscountRate(double discountRate) {
        DiscountRate = discountRate;
    }

    /**
     * Sets only the cached enum; ApplyType keeps its old value, so getApplyType() and
     * getEApplyType() can return different things afterwards.
     */
    public void setEApplyType(DiscountApplyType EApplyType) {
        this.EApplyType = EApplyType;
    }

    /**
     * Sets only the cached enum; PromotionObject keeps its old int value.
     */
    public void setEPromotionObject(PromotionTarget EPromotionObject) {
        this.EPromotionObject = EPromotionObject;
    }

    /**
     * Unlike the other two enum setters, this one also writes the int code from getValue(), so
     * getPromotionType() and getEPromotionType() agree afterwards; a null argument sets the cache
     * to null and then throws NullPointerException at the getValue() call.
     */
    public void setEPromotionType(PromotionType EPromotionType) {
        this.EPromotionType = EPromotionType;
        PromotionType = EPromotionType.getValue();
    }

    public void setFriday(boolean friday) {
        Friday = friday;
    }

    public void setFromDate(Date fromDate) {
        FromDate = fromDate;
    }

    public void setFromTime(Date fromTime) {
        FromTime = fromTime;
    }

    public void setFromTimeAsInt(int fromTimeAsInt) {
        FromTimeAsInt = fromTimeAsInt;
    }

    public void setGiftItemCondition(int giftItemCondition) {
        GiftItemCondition = giftItemCondition;
    }

    public void setItemDiscountAmount(double itemDiscountAmount) {
        ItemDiscountAmount = itemDiscountAmount;
    }

    public void setItemDiscountRate(double itemDiscountRate) {
        ItemDiscountRate = itemDiscountRate;
    }

    public void setMemberLevelID(String memberLevelID) {
        MemberLevelID = memberLevelID;
    }

    public void setMemberLevelName(String memberLevelName) {
        MemberLevelName = memberLevelName;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setMonday(boolean monday) {
        Monday = monday;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

    public void setPromotionObject(int promotionObject) {
        PromotionObject = promotionObject;
    }

    /**
     * Changes only the int; an enum already cached in EPromotionType is kept and still returned by
     * getEPromotionType().
     */
    public void setPromotionType(int promotionType) {
        PromotionType = promotionType;
    }

    public void setSaturday(boolean saturday) {
        Saturday = saturday;
    }

    public void setScopeOfApplication(int scopeOfApplication) {
        ScopeOfApplication = scopeOfApplication;
    }

    public void setSunday(boolean sunday) {
        Sunday = sunday;
    }

    public void setThursday(boolean thursday) {
        Thursday = thursday;
    }

    public void setToDate(Date toDate) {
        ToDate = toDate;
    }

    public void setToTime(Date toTime) {
        ToTime = toTime;
    }

    public void setToTimeAsInt(int toTimeAsInt) {
        ToTimeAsInt = toTimeAsInt;
    }

    public void setTuesday(boolean tuesday) {
        Tuesday = tuesday;
    }

    public void setWednesday(boolean wednesday) {
        Wednesday = wednesday;
    }
}
