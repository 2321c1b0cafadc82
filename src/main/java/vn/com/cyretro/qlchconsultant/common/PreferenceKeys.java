package vn.com.cyretro.qlchconsultant.common;

/**
 * loginWithFingerprintKey is a prefix. PreferencesCache appends the user id to it, so each user
 * gets a separate flag. The fields are not final, so reassigning one changes the key everywhere.
 */
public class PreferenceKeys {

    /**
     * Key cache lịch sử đơn hàng
     */
    public static String orderHistoryCacheKey = "CACHE_ORDER_HISTORY";

    /**
     * Key lưu lại lựa chọn sử dụng cảm biến vân tay của user
     */
    public static String useFingerprintKey = "USE_FINGER_PRINT_KEY";

    /**
     * Boolean lưu lại lựa chọn đăng nhập của user có sử dụng cảm biến vân tay không
     */
    public static String loginWithFingerprintKey = "LOGIN_WITH_FINGER_PRINT_KEY";

}
