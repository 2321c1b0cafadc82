/*
 * Carries one product's catalogue, stock, price, picture and dimension values and moves them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor form a
 * pair: a Parcel holds no field names, so the constructor must read every value in exactly the
 * order and encoding the writer used. Booleans travel as a 0/1 byte, and each nullable Double
 * travels as a presence byte followed by the value only when it is present. The ProductKind enum
 * is not parcelled; getEInventoryItemType rebuilds it from the int InventoryItemType and caches
 * it.
 */
package vn.com.cyretro.qlchconsultant.model;

import android.os.Parcel;
import android.os.Parcelable;

import vn.com.cyretro.qlchconsultant.enums.ProductKind;

public class InventoryItem implements Parcelable {
    private String Barcode;

    private String StockLocation;

    private String ShowLocation;

    private String InventoryItemID;

    private String InventoryItemName;

    // Fully qualified because the field of the same name hides the enum type
    private int InventoryItemType = ProductKind.INVENTORY_ITEM.getValue();

    /**
     * Primitive double, so it is always written and never null, unlike the boxed Weight, Length,
     * Width, Height and QuantityInStock.
     */
    private double quantity;

    private String SKUCode;
    /**
     * images id
     */
    private String PictureID;

    private int PictureType;

    private String Extension;

    private boolean IsDisplayPrice;

    private boolean IsAbbreviateCurrency;

    /**
     * Kich thuoc
     */
    private String Size;
    /**
     * MaMau
     */
    private String Color;

    private double ModelPrice;

    /**
     * Ma don vi
     */
    private String UnitID;

    private double UnitPrice;

    private String Description;

    private String keySearch;
    /**
     * <p>Có đang được khuyến mại hay không?</p>
     */
    private boolean IsPromotion;

    // region chiều dài+ cao+rộng+ khối lượng

    /**
     * khối lượng
     */
    private Double Weight;

    /**
     * chiều dài
     */
    private Double Length;
    /**
     * chiều rộng
     */
    private Double Width;

    /**
     * chiều cao
     */
    private Double Height;

    // endregion

    private int ComponentID;

    /**
     * Boxed so that the stock figure can be null; the parcel code keeps that null through its
     * presence byte.
     */
    private Double QuantityInStock;
    /**
     * tên đơn vị tính
     */
    private String UnitName;
    /**
     * Enum form of InventoryItemType. It is left out of the parcel, so it starts null on every
     * rebuilt instance and is filled on first use by getEInventoryItemType.
     */
    private ProductKind EInventoryItemType;

    /**
     * The only constructor, used by CREATOR; each read mirrors the write at the same position in
     * writeToParcel. Adding a field means adding its read and its write at matching positions;
     * otherwise every later value is read from the wrong bytes.
     */
    protected InventoryItem(Parcel in) {
        Barcode = in.readString();
        StockLocation = in.readString();
        ShowLocation = in.readString();
        InventoryItemID = in.readString();
        InventoryItemName = in.readString();
        // Overwrites the INVENTORY_ITEM default from the field initializer with the parcelled
        // value.
        InventoryItemType = in.readInt();
        SKUCode = in.readString();
        PictureID = in.readString();
        PictureType = in.readInt();
        Extension = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        IsDisplayPrice = in.readByte() != 0;
        IsAbbreviateCurrency = in.readByte() != 0;
        Size = in.readString();
        Color = in.readString();
        // quantity is read here, after Color, because writeToParcel writes it at this point rather
        // than at its declaration position.
        quantity = in.readDouble();
        ModelPrice = in.readDouble();
        UnitID = in.readString();
        UnitPrice = in.readDouble();
        Description = in.readString();
        keySearch = in.readString();
        IsPromotion = in.readByte() != 0;
        // A presence byte of 0 means the writer had null and no double follows, so nothing more is
        // read for this field. For example, Weight 2.5 arrives as byte 1 followed by 2.5, while a
        // null Weight arrives as the single byte 0.
        if (in.readByte() == 0) {
            Weight = null;
        } else {
            Weight = in.readDouble();
        }
        if (in.readByte() == 0) {
            Length = null;
        } else {
            Length = in.readDouble();
        }
        if (in.readByte() == 0) {
            Width = null;
        } else {
            Width = in.readDouble();
        }
        if (in.readByte() == 0) {
            Height = null;
        } else {
            Height = in.readDouble();
        }
        // ComponentID is a primitive int and so has no presence byte.
        ComponentID = in.readInt();
        if (in.readByte() == 0) {
            QuantityInStock = null;
        } else {
            QuantityInStock = in.readDouble();
        }
        UnitName = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild instances from a Parcel and
     * to allocate arrays of them.
     */
    public static final Creator<InventoryItem> CREATOR = new Creator<InventoryItem>() {
        @Override
        public InventoryItem createFromParcel(Parcel in) {
            return new InventoryItem(in);
        }

        @Override
        public InventoryItem[] newArray(int size) {
            // Returns an array whose slots are all null.
            return new InventoryItem[size];
        }
    };

    public String getBarcode() {
        return this.Barcode;
    }

    public String getColor() {
        return this.Color;
    }

    public int getComponentID() {
        return this.ComponentID;
    }

    public String getDescription() {
        return this.Description;
    }

    public ProductKind getEInventoryItemType() {
        // Maps the stored int through ProductKind.getProductKind on the first call and reuses the
        // result afterwards; if that lookup yields null, it is simply repeated on the next call.
        if (EInventoryItemType == null) {
            EInventoryItemType = ProductKind.getProductKind(this.InventoryItemType);
        }
        return EInventoryItemType;
    }

    public String getExtension() {
        return this.Extension;
    }

    public Double getHeight() {
        return this.Height;
    }

    public String getInventoryItemID() {
        return this.InventoryItemID;
    }

    public String getInventoryItemName() {
        return this.InventoryItemName;
    }

    public int getInventoryItemType() {
        return this.InventoryItemType;
    }

    public String getKeySearch() {
        return keySearch;
    }

    public Double getLength() {
        return this.Length;
    }

    public double getModelPrice() {
        return this.ModelPrice;
    }

    public String getPictureID() {
        return this.PictureID;
    }

    public int getPictureType() {
        return this.PictureType;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public Double getQuantityInStock() {
        return this.QuantityInStock;
    }

    public String getSKUCode() {
        return this.SKUCode;
    }

    public String getShowLocation() {
        return this.ShowLocation;
    }

    public String getSize() {
        return this.Size;
    }

    public String getStockLocation() {
        return this.StockLocation;
    }

    public String getUnitID() {
        return this.UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public double getUnitPrice() {
        return this.UnitPrice;
    }

    public Double getWeight() {
        return this.Weight;
    }

    public Double getWidth() {
        return this.Width;
    }

    public boolean isAbbreviateCurrency() {
        return this.IsAbbreviateCurrency;
    }

    public boolean isDisplayPrice() {
        return this.IsDisplayPrice;
    }

    public boolean isPromotion() {
        return this.IsPromotion;
    }

    public void setAbbreviateCurrency(boolean value) {
        this.IsAbbreviateCurrency = value;
    }

    public void setBarcode(String value) {
        this.Barcode = value;
    }

    public void setColor(String value) {
        this.Color = value;
    }

    public void setComponentID(int value) {
        this.ComponentID = value;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public void setDisplayPrice(boolean value) {
        this.IsDisplayPrice = value;
    }

    /**
     * Keeps the cached enum and the int in step by writing both. With a null argument, the cache
     * is set to null and then getValue() throws NullPointerException, leaving the int as it was.
     */
    public void setEInventoryItemType(ProductKind inventoryItemType) {
        EInventoryItemType = inventoryItemType;
        this.InventoryItemType = inventoryItemType.getValue();
    }

    public void setExtension(String value) {
        this.Extension = value;
    }

    public void setHeight(Double value) {
        this.Height = value;
    }

    public void setInventoryItemID(String value) {
        this.InventoryItemID = value;
    }

    public void setInventoryItemName(String value) {
        this.InventoryItemName = value;
    }

    /**
     * Changes only the int form, which is what writeToParcel sends; getEInventoryItemType keeps
     * returning whatever enum it has already cached.
     */
    public void setInventoryItemType(int value) {
        this.InventoryItemType = value;
    }

    public void setKeySearch(String keySearch) {
        this.keySearch = keySearch;
    }

    public void setLength(Double value) {
        this.Length = value;
    }

    public void setModelPrice(double value) {
        this.ModelPrice = value;
    }

    public void setPictureID(String value) {
        this.PictureID = value;
    }

    public void setPictureType(int value) {
        this.PictureType = value;
    }

    public void setPromotion(boolean value) {
        this.IsPromotion = value;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setQuantityInStock(Double value) {
        this.QuantityInStock = value;
    }

    public void setSKUCode(String value) {
        this.SKUCode = value;
    }

    public void setShowLocation(String value) {
        this.ShowLocation = value;
    }

    public void setSize(String value) {
        this.Size = value;
    }

    public void setStockLocation(String value) {
        this.StockLocation = value;
    }

    public void setUnitID(String value) {
        this.UnitID = value;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public void setUnitPrice(double value) {
        this.UnitPrice = value;
    }

    public void setWeight(Double value) {
        this.Weight = value;
    }

    public void setWidth(Double value) {
        this.Width = value;
    }

    /**
     * 0 tells Android that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back, so
     * the two must keep the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(Barcode);
        dest.writeString(StockLocation);
        dest.writeString(ShowLocation);
        dest.writeString(InventoryItemID);
        dest.writeString(InventoryItemName);
        dest.writeInt(InventoryItemType);
        dest.writeString(SKUCode);
        dest.writeString(PictureID);
        dest.writeInt(PictureType);
        dest.writeString(Extension);
        // Booleans go out as byte 1 or 0 because the reader compares the byte with 0.
        dest.writeByte((byte) (IsDisplayPrice ? 1 : 0));
        dest.writeByte((byte) (IsAbbreviateCurrency ? 1 : 0));
        dest.writeString(Size);
        dest.writeString(Color);
        dest.writeDouble(quantity);
        dest.writeDouble(ModelPrice);
        dest.writeString(UnitID);
        dest.writeDouble(UnitPrice);
        dest.writeString(Description);
        dest.writeString(keySearch);
        dest.writeByte((byte) (IsPromotion ? 1 : 0));
        // Each nullable Double is written as a presence byte, then the value only when it is
        // non-null; writing the double without that byte would misalign every later read.
        if (Weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(Weight);
        }
        if (Length == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(Length);
        }
        if (Width == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(Width);
        }
        if (Height == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(Height);
        }
        dest.writeInt(ComponentID);
        if (QuantityInStock == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(QuantityInStock);
        }
        // UnitName is the last value both written and read, so a new field added after it must
        // also be read after UnitName.
        dest.writeString(UnitName);
    }
}
