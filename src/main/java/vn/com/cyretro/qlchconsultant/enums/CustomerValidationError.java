package vn.com.cyretro.qlchconsultant.enums;

/**
 * There are no explicit values, so any use of ordinal() depends on this declaration order.
 */
public enum CustomerValidationError {
    NAME_EMPTY, TEL_EMPTY, TEL_DUPLICATE, TEL_INVALID,
    WRONG_EMAIL, SERVICE_ERROR, EXCEPTION, NETWORK_ERROR
}
