package vn.com.cyretro.qlchconsultant.common;

import vn.com.cyretro.qlchconsultant.model.WorkingPromotion;

/**
 * Values shared across screens for the life of the process.
 */
public class AppConstants {
    public static int screenWidth;
    public static int screenHeight;
    public static String feVersion = "R45.1";
    public static WorkingPromotion workingPromotion;
}
