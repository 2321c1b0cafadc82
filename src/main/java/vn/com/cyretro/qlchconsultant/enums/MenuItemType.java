package vn.com.cyretro.qlchconsultant.enums;

/**
 * The entries of the main screen's side menu.
 */
public enum MenuItemType {
    SALE_CONSULTANT, ORDER_HISTORY, NOTIFICATION, SETTING, PRODUCT_INFO, FEEDBACK, LOGOUT
}
