/*
 * Parcelable wrapper holding one SAOrderDetail and an optional list of child SAOrderDetail
 * entries. writeToParcel writes the single detail with writeParcelable and then the list with
 * writeTypedList. The Parcel constructor reads them back in that same order and rebuilds the list
 * through SAOrderDetail.CREATOR.
 */
package vn.com.cyretro.qlchconsultant.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderDetailWrapper implements Parcelable {
    private SAOrderDetail orderDetail = null;
    /**
     * Null until set. writeTypedList writes a null marker for a null list and createTypedArrayList
     * then returns null, so the null survives parcelling.
     */
    private ArrayList<SAOrderDetail> listChildInCombo = null;

    /**
     * Leaves listChildInCombo null.
     */
    public OrderDetailWrapper(SAOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public ArrayList<SAOrderDetail> getListChildInCombo() {
        return listChildInCombo;
    }

    public SAOrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setListChildInCombo(ArrayList<SAOrderDetail> listChildInCombo) {
        this.listChildInCombo = listChildInCombo;
    }

    public void setOrderDetail(SAOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    protected OrderDetailWrapper(Parcel in) {
        orderDetail = in.readParcelable(SAOrderDetail.class.getClassLoader());
        listChildInCombo = in.createTypedArrayList(SAOrderDetail.CREATOR);
    }

    public static final Creator<OrderDetailWrapper> CREATOR = new Creator<OrderDetailWrapper>() {
        @Override
        public OrderDetailWrapper createFromParcel(Parcel in) {
            return new OrderDetailWrapper(in);
        }

        @Override
        public OrderDetailWrapper[] newArray(int size) {
            return new OrderDetailWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orderDetail, flags);
        dest.writeTypedList(listChildInCombo);
    }
}
