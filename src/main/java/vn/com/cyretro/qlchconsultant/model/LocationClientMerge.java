/*
 * Parcelable grouping two LocationClient values, a city and a district, with a search-name string.
 * writeToParcel writes nameSearch first and then city and district as nested parcelables. The
 * Parcel constructor must read them in exactly that order, using LocationClient's class loader so
 * the nested objects can be rebuilt.
 */
package vn.com.cyretro.qlchconsultant.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationClientMerge implements Parcelable {
    private LocationClient city;
    private LocationClient district;
    private String nameSearch;

    /**
     * Leaves city, district and nameSearch null. Parcel.writeParcelable writes a null marker for a
     * null child and readParcelable returns null for it, so a partly filled instance still
     * round-trips.
     */
    public LocationClientMerge(){

    }
    protected LocationClientMerge(Parcel in) {
        nameSearch = in.readString();
        city = in.readParcelable(LocationClient.class.getClassLoader());
        district = in.readParcelable(LocationClient.class.getClassLoader());
    }

    public static final Creator<LocationClientMerge> CREATOR = new Creator<LocationClientMerge>() {
        @Override
        public LocationClientMerge createFromParcel(Parcel in) {
            return new LocationClientMerge(in);
        }

        @Override
        public LocationClientMerge[] newArray(int size) {
            return new LocationClientMerge[size];
        }
    };

    public static Creator<LocationClientMerge> getCREATOR() {
        return CREATOR;
    }

    public LocationClient getCity() {
        return city;
    }

    public LocationClient getDistrict() {
        return district;
    }

    public String getNameSearch() {
        return nameSearch;
    }

    public void setCity(LocationClient city) {
        this.city = city;
    }

    public void setDistrict(LocationClient district) {
        this.district = district;
    }

    public void setNameSearch(String nameSearch) {
        this.nameSearch = nameSearch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameSearch);
        dest.writeParcelable(city,flags);
        dest.writeParcelable(district,flags);
    }
}
