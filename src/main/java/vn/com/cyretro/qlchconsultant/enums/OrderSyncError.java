/*
 * Order sync failure kinds; the CONFLICT values are separate from the generic errors.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum OrderSyncError {
    FAIL, SERVICE_ERROR, EXCEPTION, NETWORK_ERROR,
    CONFLICT_CANCEL, CONFLICT_REJECT, CONFLICT_RECEIPT
}
