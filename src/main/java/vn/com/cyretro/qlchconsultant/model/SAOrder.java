/*
 * Holds one sales order as a flat record that Android can pass between components as a Parcelable.
 * It carries identifiers, customer and recipient contact data, sender and receiver address codes,
 * money totals, package size, shipping partner and pickup choices, status codes and five dates.
 * Callers fill it through the setters or the Parcel constructor and read it through the getters,
 * and no method computes or checks a value. writeToParcel and the Parcel constructor share one
 * fixed sequence of typed writes and reads. CREATOR links them so the platform can rebuild an
 * instance from a Parcel.
 */
package vn.com.cyretro.qlchconsultant.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Every field is private and mutable with no validation, so any value, including null strings and
 * negative amounts, is stored as given and carried through the parcel unchanged.
 */
public class SAOrder implements Parcelable {

    /**
     * Starts as true for instances made with the no-argument constructor, but holds whatever byte
     * the parcel carries for instances rebuilt from a Parcel. It is declared first yet is written
     * in the middle of the parcel, after ShippingPartnerAmount.
     */
    private boolean IsMapped;
    private String OrderID;
    private String BranchID;
    private String OrderNo;
    /**
     * Status and type fields such as this one are plain int codes. The class defines no constants
     * for them and never checks their range, so the meaning of each number lies with the code that
     * sets it.
     */
    private int EcomOrderStatus;
    private String EcomOrderCode;
    private String DeliveryCode;
    private String EmployeeID;
    private String EmployeeName;
    private String CustomerID;
    private String CustomerName;
    private String CustomerTel;
    private String CustomerEmail;
    private String OCMChannelID;
    private String StockID;
    private String StockName;
    /**
     * Money figures are doubles set independently of each other. Nothing here derives TotalAmount
     * or DiscountAmount from the other amounts, so any consistency between them depends on the
     * code that sets them.
     */
    private double TotalItemAmount;
    private double TotalItemDiscountAmount;
    private double DiscountRate;
    private double DiscountAmount;
    /**
     * Another bare int code, stored and parcelled as given with no range check.
     */
    private int ScopeOfApplication;
    private double DeliveryAmount;
    private double DepositAmount;
    private double TotalAmount;
    private String PromotionName;
    private String Description;
    private String RecipientID;
    private String RecipientName;
    /**
     * Số điện thoại người nhận
     */
    private String RecipientTel;
    /**
     * Địa chỉ người nhận
     */
    private String DeliveryAddress;

    //Thông tin đơn hàng: Mã địa chỉ người gửi
    private String FromProvinceOrCityID;
    /**
     * Only codes are kept for the sender side, while the receiver side below keeps both codes and
     * display names.
     */
    private String FromDistrictID;
    private String FromWardOrCommuneID;

    //Thông tin đơn hàng: Mã, tên địa chỉ người nhận
    private String ToProvinceOrCityID;
    private String ToDistrictID;
    private String ToWardOrCommuneID;
    /**
     * Names are stored beside the codes rather than looked up. Changing a code through its setter
     * leaves the matching name as it was, so both must be set together to stay in step.
     */
    private String ToProvinceOrCityName;
    private String ToDistrictName;
    private String ToWardOrCommuneName;

    private boolean IsCOD;
    /**
     * Package size fields are whole numbers in an unstated unit and stay 0 when never set.
     */
    private int Weight;
    private int Length;
    private int Width;
    private int Height;
    private int ShippingPartnerType;
    private String OCMShippingPartnerID;
    private String ShippingPartnerID;
    private String ShippingPartnerName;
    private String ShippingServiceID;
    private String ShippingServiceName;
    private double ShippingPartnerAmount;
    private int PickupType;
    private String PickupBranch;
    private String PickupAddress;
    private String PickupAddressID;
    private String PostOfficeID;
    /**
     * Free-form string stored and parcelled as is; this class never parses or inspects it.
     */
    private String CustomData;
    private int ShippingPaymentType;
    private String DeliveryCouponCode;
    /**
     * Kept apart from EcomOrderStatus; the two codes are set, read and parcelled independently.
     */
    private int OrderStatus;
    private String CancelReason;
    private int DepositRefType;

    /**
     * The five dates travel through the parcel as Java-serialized objects at the very end of the
     * sequence. They must stay the last five reads and writes unless both sides move together.
     */
    private Date OrderDate;
    private Date DeliveryDate;
    private Date CreateInvoiceDate;
    private Date CompleteInvoiceDate;
    private Date GetOrderDate;

    /**
     * The only explicit default: a new order is marked as mapped, while every other field keeps
     * the Java default of null, 0, 0.0 or false.
     */
    public SAOrder() {
        IsMapped = true;
    }

    /**
     * Rebuilds an order by reading fields in exactly the order writeToParcel wrote them. Parcel
     * values carry no names, so one read out of step by type or position misreads every later
     * field. Adding a field means adding its read here and its write there at the same position.
     * This constructor does not run the no-argument constructor, so IsMapped comes only from the
     * stream.
     */
    protected SAOrder(Parcel in) {
        OrderID = in.readString();
        BranchID = in.readString();
        OrderNo = in.readString();
        EcomOrderStatus = in.readInt();
        EcomOrderCode = in.readString();
        DeliveryCode = in.readString();
        EmployeeID = in.readString();
        EmployeeName = in.readString();
        CustomerID = in.readString();
        CustomerName = in.readString();
        CustomerTel = in.readString();
        CustomerEmail = in.readString();
        OCMChannelID = in.readString();
        StockID = in.readString();
        StockName = in.readString();
        // Doubles are read with readDouble exactly where writeToParcel used writeDouble. Reading
        // one of them as an int would leave the stream misaligned for everything after it.
        TotalItemAmount = in.readDouble();
        TotalItemDiscountAmount = in.readDouble();
        DiscountRate = in.readDouble();
        DiscountAmount = in.readDouble();
        ScopeOfApplication = in.readInt();
        DeliveryAmount = in.readDouble();
        DepositAmount = in.readDouble();
        TotalAmount = in.readDouble();
        PromotionName = in.readString();
        Description = in.readString();
        RecipientID = in.readString();
        RecipientName = in.readString();
        RecipientTel = in.readString();
        DeliveryAddress = in.readString();
        FromProvinceOrCityID = in.readString();
        FromDistrictID = in.readString();
        FromWardOrCommuneID = in.readString();
        ToProvinceOrCityID = in.readString();
        ToDistrictID = in.readString();
        ToWardOrCommuneID = in.readString();
        ToProvinceOrCityName = in.readString();
        ToDistrictName = in.readString();
        ToWardOrCommuneName = in.readString();
        // Booleans travel as a single byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        IsCOD = in.readByte() != 0;
        Weight = in.readInt();
        Length = in.readInt();
        Width = in.readInt();
        Height = in.readInt();
        ShippingPartnerType = in.readInt();
        OCMShippingPartnerID = in.readString();
        ShippingPartnerID = in.readString();
        ShippingPartnerName = in.readString();
        ShippingServiceID = in.readString();
        ShippingServiceName = in.readString();
        ShippingPartnerAmount = in.readDouble();
        // IsMapped sits here, between ShippingPartnerAmount and PickupType, matching its place in
        // writeToParcel rather than its place among the declarations.
        IsMapped = in.readByte() != 0;
        PickupType = in.readInt();
        PickupBranch = in.readString();
        PickupAddress = in.readString();
        PickupAddressID = in.readString();
        PostOfficeID = in.readString();
        CustomData = in.readString();
        ShippingPaymentType = in.readInt();
        DeliveryCouponCode = in.readString();
        OrderStatus = in.readInt();
        CancelReason = in.readString();
        DepositRefType = in.readInt();

        // readSerializable returns a Serializable, hence the cast. The stream holds a Date at each
        // of these five positions only because writeToParcel writes the Date fields in this same
        // order.
        OrderDate = (Date) in.readSerializable();
        DeliveryDate = (Date) in.readSerializable();
        CreateInvoiceDate = (Date) in.readSerializable();
        CompleteInvoiceDate = (Date) in.readSerializable();
        GetOrderDate = (Date) in.readSerializable();
    }

    /**
     * Platform entry point for unparceling: createFromParcel hands the Parcel straight to the
     * protected constructor, which does all the reading.
     */
    public static final Creator<SAOrder> CREATOR = new Creator<SAOrder>() {
        @Override
        public SAOrder createFromParcel(Parcel in) {
            return new SAOrder(in);
        }

        @Override
        public SAOrder[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new SAOrder[size];
        }
    };

    /**
     * Returns the shared static CREATOR instance itself, not a new one.
     */
    public static Parcelable.Creator<SAOrder> getCREATOR() {
        return CREATOR;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getCancelReason() {
        return CancelReason;
    }

    public Date getCompleteInvoiceDate() {
        return CompleteInvoiceDate;
    }

    public Date getCreateInvoiceDate() {
        return CreateInvoiceDate;
    }

    public String getCustomData() {
        return CustomData;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getCustomerTel() {
        return CustomerTel;
    }

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public double getDeliveryAmount() {
        return DeliveryAmount;
    }

    public String getDeliveryCode() {
        return DeliveryCode;
    }

    public String getDeliveryCouponCode() {
        return DeliveryCouponCode;
    }

    public Date getDeliveryDate() {
        return DeliveryDate;
    }

    public double getDepositAmount() {
        return DepositAmount;
    }

    public int getDepositRefType() {
        return DepositRefType;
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

    public String getEcomOrderCode() {
        return EcomOrderCode;
    }

    public int getEcomOrderStatus() {
        return EcomOrderStatus;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getFromDistrictID() {
        return FromDistrictID;
    }

    public String getFromProvinceOrCityID() {
        return FromProvinceOrCityID;
    }

    public String getFromWardOrCommuneID() {
        return FromWardOrCommuneID;
    }

    public Date getGetOrderDate() {
        return GetOrderDate;
    }

    public int getHeight() {
        return Height;
    }

    public int getLength() {
        return Length;
    }

    public String getOCMChannelID() {
        return OCMChannelID;
    }

    public String getOCMShippingPartnerID() {
        return OCMShippingPartnerID;
    }

    public Date getOrderDate() {
        return OrderDate;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public String getPickupAddress() {
        return PickupAddress;
    }

    public String getPickupAddressID() {
        return PickupAddressID;
    }

    public String getPickupBranch() {
        return PickupBranch;
    }

    public int getPickupType() {
        return PickupType;
    }

    public String getPostOfficeID() {
        return PostOfficeID;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public String getRecipientID() {
        return RecipientID;
    }

    public String getRecipientName() {
        return RecipientName;
    }

    public String getRecipientTel() {
        return RecipientTel;
    }

    public int getScopeOfApplication() {
        return ScopeOfApplication;
    }

    public double getShippingPartnerAmount() {
        return ShippingPartnerAmount;
    }

    public String getShippingPartnerID() {
        return ShippingPartnerID;
    }

    public String getShippingPartnerName() {
        return ShippingPartnerName;
    }

    public int getShippingPartnerType() {
        return ShippingPartnerType;
    }

    public int getShippingPaymentType() {
        return ShippingPaymentType;
    }

    public String getShippingServiceID() {
        return ShippingServiceID;
    }

    public String getShippingServiceName() {
        return ShippingServiceName;
    }

    public String getStockID() {
        return StockID;
    }

    public String getStockName() {
        return StockName;
    }

    public String getToDistrictID() {
        return ToDistrictID;
    }

    public String getToDistrictName() {
        return ToDistrictName;
    }

    public String getToProvinceOrCityID() {
        return ToProvinceOrCityID;
    }

    public String getToProvinceOrCityName() {
        return ToProvinceOrCityName;
    }

    public String getToWardOrCommuneID() {
        return ToWardOrCommuneID;
    }

    public String getToWardOrCommuneName() {
        return ToWardOrCommuneName;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getTotalItemAmount() {
        return TotalItemAmount;
    }

    public double getTotalItemDiscountAmount() {
        return TotalItemDiscountAmount;
    }

    public int getWeight() {
        return Weight;
    }

    public int getWidth() {
        return Width;
    }

    public boolean isCOD() {
        return IsCOD;
    }

    public boolean isMapped() {
        return IsMapped;
    }

    public void setBranchID(String BranchID) {
        this.BranchID = BranchID;
    }

    public void setCOD(boolean COD) {
        IsCOD = COD;
    }

    public void setCancelReason(String cancelReason) {
        CancelReason = cancelReason;
    }

    public void setCompleteInvoiceDate(Date completeInvoiceDate) {
        CompleteInvoiceDate = completeInvoiceDate;
    }

    public void setCreateInvoiceDate(Date createInvoiceDate) {
        CreateInvoiceDate = createInvoiceDate;
    }

    public void setCustomData(String customData) {
        CustomData = customData;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setCustomerTel(String customerTel) {
        CustomerTel = customerTel;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        DeliveryAddress = deliveryAddress;
    }

    public void setDeliveryAmount(double deliveryAmount) {
        DeliveryAmount = deliveryAmount;
    }

    public void setDeliveryCode(String deliveryCode) {
        DeliveryCode = deliveryCode;
    }

    public void setDeliveryCouponCode(String deliveryCouponCode) {
        DeliveryCouponCode = deliveryCouponCode;
    }

    public void setDeliveryDate(Date deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public void setDepositAmount(double depositAmount) {
        DepositAmount = depositAmount;
    }

    public void setDepositRefType(int depositRefType) {
        DepositRefType = depositRefType;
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

    public void setEcomOrderCode(String ecomOrderCode) {
        EcomOrderCode = ecomOrderCode;
    }

    public void setEcomOrderStatus(int ecomOrderStatus) {
        EcomOrderStatus = ecomOrderStatus;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setFromDistrictID(String fromDistrictID) {
        FromDistrictID = fromDistrictID;
    }

    public void setFromProvinceOrCityID(String fromProvinceOrCityID) {
        FromProvinceOrCityID = fromProvinceOrCityID;
    }

    public void setFromWardOrCommuneID(String fromWardOrCommuneID) {
        FromWardOrCommuneID = fromWardOrCommuneID;
    }

    public void setGetOrderDate(Date getOrderDate) {
        GetOrderDate = getOrderDate;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setLength(int length) {
        Length = length;
    }

    /**
     * Replaces the true default set by the no-argument constructor. The new value is included the
     * next time the order is written to a Parcel.
     */
    public void setMapped(boolean mapped) {
        IsMapped = mapped;
    }

    public void setOCMChannelID(String OCMChannelID) {
        this.OCMChannelID = OCMChannelID;
    }

    public void setOCMShippingPartnerID(String OCMShippingPartnerID) {
        this.OCMShippingPartnerID = OCMShippingPartnerID;
    }

    public void setOrderDate(Date orderDate) {
        OrderDate = orderDate;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setPickupAddress(String pickupAddress) {
        PickupAddress = pickupAddress;
    }

    public void setPickupAddressID(String pickupAddressID) {
        PickupAddressID = pickupAddressID;
    }

    public void setPickupBranch(String pickupBranch) {
        PickupBranch = pickupBranch;
    }

    public void setPickupType(int pickupType) {
        PickupType = pickupType;
    }

    public void setPostOfficeID(String postOfficeID) {
        PostOfficeID = postOfficeID;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

    public void setRecipientID(String recipientID) {
        RecipientID = recipientID;
    }

    public void setRecipientName(String recipientName) {
        RecipientName = recipientName;
    }

    public void setRecipientTel(String recipientTel) {
        RecipientTel = recipientTel;
    }

    public void setScopeOfApplication(int scopeOfApplication) {
        ScopeOfApplication = scopeOfApplication;
    }

    public void setShippingPartnerAmount(double shippingPartnerAmount) {
        ShippingPartnerAmount = shippingPartnerAmount;
    }

    public void setShippingPartnerID(String shippingPartnerID) {
        ShippingPartnerID = shippingPartnerID;
    }

    public void setShippingPartnerName(String shippingPartnerName) {
        ShippingPartnerName = shippingPartnerName;
    }

    public void setShippingPartnerType(int shippingPartnerType) {
        ShippingPartnerType = shippingPartnerType;
    }

    public void setShippingPaymentType(int shippingPaymentType) {
        ShippingPaymentType = shippingPaymentType;
    }

    public void setShippingServiceID(String shippingServiceID) {
        ShippingServiceID = shippingServiceID;
    }

    public void setShippingServiceName(String shippingServiceName) {
        ShippingServiceName = shippingServiceName;
    }

    public void setStockID(String stockID) {
        StockID = stockID;
    }

    public void setStockName(String stockName) {
        StockName = stockName;
    }

    public void setToDistrictID(String toDistrictID) {
        ToDistrictID = toDistrictID;
    }

    public void setToDistrictName(String toDistrictName) {
        ToDistrictName = toDistrictName;
    }

    public void setToProvinceOrCityID(String toProvinceOrCityID) {
        ToProvinceOrCityID = toProvinceOrCityID;
    }

    public void setToProvinceOrCityName(String toProvinceOrCityName) {
        ToProvinceOrCityName = toProvinceOrCityName;
    }

    public void setToWardOrCommuneID(String toWardOrCommuneID) {
        ToWardOrCommuneID = toWardOrCommuneID;
    }

    public void setToWardOrCommuneName(String toWardOrCommuneName) {
        ToWardOrCommuneName = toWardOrCommuneName;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTotalItemAmount(double totalItemAmount) {
        TotalItemAmount = totalItemAmount;
    }

    public void setTotalItemDiscountAmount(double totalItemDiscountAmount) {
        TotalItemDiscountAmount = totalItemDiscountAmount;
    }

    public void setWeight(int weight) {
        Weight = weight;
    }

    public void setWidth(int width) {
        Width = width;
    }

    /**
     * Returns 0 because no field is a file descriptor; every value is a string, number, byte or
     * serialized Date.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including IsMapped and the five dates, in the fixed order the Parcel
     * constructor reads them, and ignores flags. Strings go through writeString, which accepts
     * null, so unset text fields come back as null on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderID);
        dest.writeString(BranchID);
        dest.writeString(OrderNo);
        dest.writeInt(EcomOrderStatus);
        dest.writeString(EcomOrderCode);
        dest.writeString(DeliveryCode);
        dest.writeString(EmployeeID);
        dest.writeString(EmployeeName);
        dest.writeString(CustomerID);
        dest.writeString(CustomerName);
        dest.writeString(CustomerTel);
        dest.writeString(CustomerEmail);
        dest.writeString(OCMChannelID);
        dest.writeString(StockID);
        dest.writeString(StockName);
        dest.writeDouble(TotalItemAmount);
        dest.writeDouble(TotalItemDiscountAmount);
        dest.writeDouble(DiscountRate);
        dest.writeDouble(DiscountAmount);
        dest.writeInt(ScopeOfApplication);
        dest.writeDouble(DeliveryAmount);
        dest.writeDouble(DepositAmount);
        dest.writeDouble(TotalAmount);
        dest.writeString(PromotionName);
        dest.writeString(Description);
        dest.writeString(RecipientID);
        dest.writeString(RecipientName);
        dest.writeString(RecipientTel);
        dest.writeString(DeliveryAddress);
        dest.writeString(FromProvinceOrCityID);
        dest.writeString(FromDistrictID);
        dest.writeString(FromWardOrCommuneID);
        dest.writeString(ToProvinceOrCityID);
        dest.writeString(ToDistrictID);
        dest.writeString(ToWardOrCommuneID);
        dest.writeString(ToProvinceOrCityName);
        dest.writeString(ToDistrictName);
        dest.writeString(ToWardOrCommuneName);
        // Encoded as 1 or 0 so the reader's != 0 test restores the original value.
        dest.writeByte((byte) (IsCOD ? 1 : 0));
        dest.writeInt(Weight);
        dest.writeInt(Length);
        dest.writeInt(Width);
        dest.writeInt(Height);
        dest.writeInt(ShippingPartnerType);
        dest.writeString(OCMShippingPartnerID);
        dest.writeString(ShippingPartnerID);
        dest.writeString(ShippingPartnerName);
        dest.writeString(ShippingServiceID);
        dest.writeString(ShippingServiceName);
        dest.writeDouble(ShippingPartnerAmount);
        // Written here rather than first so it lines up with the read sequence. Moving it on one
        // side only would misalign every field after it, from PickupType to the dates.
        dest.writeByte((byte) (IsMapped ? 1 : 0));
        dest.writeInt(PickupType);
        dest.writeString(PickupBranch);
        dest.writeString(PickupAddress);
        dest.writeString(PickupAddressID);
        dest.writeString(PostOfficeID);
        dest.writeString(CustomData);
        dest.writeInt(ShippingPaymentType);
        dest.writeString(DeliveryCouponCode);
        dest.writeInt(OrderStatus);
        dest.writeString(CancelReason);
        dest.writeInt(DepositRefType);
        // These five serializable writes must mirror the five readSerializable calls that end the
        // constructor, in the same OrderDate-to-GetOrderDate order.
        dest.writeSerializable(OrderDate);
        dest.writeSerializable(DeliveryDate);
        dest.writeSerializable(CreateInvoiceDate);
        dest.writeSerializable(CompleteInvoiceDate);
        dest.writeSerializable(GetOrderDate);
    }
}
