/*
 * Represents a customer category node with a parent link, a leaf flag and a grade, and lets
 * Android pass it between components by flattening it into a Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel is read back
 * strictly in sequence; CREATOR calls that constructor. The only constructor takes a Parcel and is
 * protected, so code outside this package and its subclasses cannot create one with new.
 */
package vn.com.cyretro.qlchconsultant.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerCategory implements Parcelable {

    private String CustomerCategoryID;
    private String CustomerCategoryCode;
    private String CustomerCategoryName;
    private String ParentID;
    private boolean IsLeaf;
    private String MISACode;
    private String Description;
    private int Grade;
    private boolean Inactive;

    /**
     * Reads in write order: ID, ParentID, code, name, Description, MISACode, then IsLeaf as a
     * byte, Grade as an int and Inactive as a byte. Swapping any two reads would put values into
     * the wrong fields.
     */
    protected CustomerCategory(Parcel in) {
        CustomerCategoryID = in.readString();
        ParentID = in.readString();
        CustomerCategoryCode = in.readString();
        CustomerCategoryName = in.readString();
        Description = in.readString();
        MISACode = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written for the booleans.
        IsLeaf = in.readByte() != 0;
        Grade  = in.readInt();
        Inactive = in.readByte() != 0;
    }

    public static final Creator<CustomerCategory> CREATOR = new Creator<CustomerCategory>() {
        @Override
        public CustomerCategory createFromParcel(Parcel in) {
            return new CustomerCategory(in);
        }

        @Override
        public CustomerCategory[] newArray(int size) {
            return new CustomerCategory[size];
        }
    };

    public String getCustomerCategoryCode() {
        return CustomerCategoryCode;
    }

    public String getCustomerCategoryID() {
        return CustomerCategoryID;
    }

    public String getCustomerCategoryName() {
        return CustomerCategoryName;
    }

    public String getDescription() {
        return Description;
    }

    public int getGrade() {
        return Grade;
    }

    public String getMISACode() {
        return MISACode;
    }

    public String getParentID() {
        return ParentID;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public boolean isLeaf() {
        return IsLeaf;
    }

    public void setCustomerCategoryCode(String customerCategoryCode) {
        CustomerCategoryCode = customerCategoryCode;
    }

    public void setCustomerCategoryID(String customerCategoryID) {
        CustomerCategoryID = customerCategoryID;
    }

    public void setCustomerCategoryName(String customerCategoryName) {
        CustomerCategoryName = customerCategoryName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public void setLeaf(boolean leaf) {
        IsLeaf = leaf;
    }

    public void setMISACode(String MISACode) {
        this.MISACode = MISACode;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CustomerCategoryID);
        dest.writeString(ParentID);
        dest.writeString(CustomerCategoryCode);
        dest.writeString(CustomerCategoryName);
        dest.writeString(Description);
        dest.writeString(MISACode);
        // Each boolean is written as one byte, 1 for true and 0 for false, to pair with readByte
        // in the constructor.
        dest.writeByte((byte) (IsLeaf ? 1 : 0));
        dest.writeInt(Grade);
        dest.writeByte((byte) (Inactive ? 1 : 0));
    }
}
