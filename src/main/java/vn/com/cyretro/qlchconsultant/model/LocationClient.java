/*
 * Android Parcelable holding a location's ID, an integer kind and a display name, so instances can
 * be passed inside a Bundle or Intent. The order on the Parcel is fixed. writeToParcel writes the
 * ID, then the kind, then the name, and the Parcel constructor reads them back in that same order.
 * Adding or reordering a field means changing both methods together.
 */
package vn.com.cyretro.qlchconsultant.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationClient implements Parcelable {
    public String getLocationID() {
        return LocationID;
    }

    public int getKind() {
        return Kind;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public void setKind(int kind) {
        Kind = kind;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    /**
     * Sets only the name; LocationID stays null and Kind stays 0 until their setters run.
     */
    public LocationClient(String LocationName) {
        this.LocationName = LocationName;
    }
    /**
     * Thuộc tính
     */
    private String LocationID;
    private int Kind;
    private String LocationName;

    protected LocationClient(Parcel in) {
        LocationID = in.readString();
        Kind = in.readInt();
        LocationName = in.readString();
    }

    public static final Creator<LocationClient> CREATOR = new Creator<LocationClient>() {
        @Override
        public LocationClient createFromParcel(Parcel in) {
            return new LocationClient(in);
        }

        @Override
        public LocationClient[] newArray(int size) {
            return new LocationClient[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance declared above.
     */
    public static Creator<LocationClient> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LocationID);
        dest.writeInt(Kind);
        dest.writeString(LocationName);
    }
}
