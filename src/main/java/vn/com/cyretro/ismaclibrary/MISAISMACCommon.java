package vn.com.cyretro.ismaclibrary;

/**
 * Helpers shared by the notification library.
 */
public class MISAISMACCommon {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
