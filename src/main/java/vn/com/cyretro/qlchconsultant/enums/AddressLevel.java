/*
 * Numeric address levels; LocationCache compares value with each location's kind.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum AddressLevel {

    COUNTRY(0),
    CITY(1),
    DISTRICT(2),
    WARD(3);

    public final int value;

    AddressLevel(int value) {
        this.value = value;
    }
}
