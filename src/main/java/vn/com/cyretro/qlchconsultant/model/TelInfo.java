/*
 * Read-only phone string and flag; with no setters, both keep Java defaults unless written
 * reflectively.
 */
package vn.com.cyretro.qlchconsultant.model;

public class TelInfo {
    private String NewTel;
    private boolean IsOldTel;

    public String getNewTel() {
        return NewTel;
    }

    public boolean isOldTel() {
        return IsOldTel;
    }
}
