/*
 * Result kinds of a call; they carry no numeric codes.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum CallResultStatus {
    FAIL, SERVICE_ERROR, EXCEPTION, NETWORK_ERROR
}
