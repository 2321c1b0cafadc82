/*
 * Carries a time zone as four strings (ID, description, value and code), each with a getter and
 * setter that pass values through unchanged. The value is kept as text, and nothing here parses or
 * validates it.
 */
package vn.com.cyretro.qlchconsultant.model;

public class TimeZoneInfo {
    private String tZoneID;
    private String tZDesc;
    private String tZValue;
    private String tZCode;

    public String gettZCode() {
        return tZCode;
    }

    public String gettZDesc() {
        return tZDesc;
    }

    public String gettZValue() {
        return tZValue;
    }

    public String gettZoneID() {
        return tZoneID;
    }

    public void settZCode(String tZCode) {
        this.tZCode = tZCode;
    }

    public void settZDesc(String tZDesc) {
        this.tZDesc = tZDesc;
    }

    public void settZValue(String tZValue) {
        this.tZValue = tZValue;
    }

    public void settZoneID(String tZoneID) {
        this.tZoneID = tZoneID;
    }
}
