/*
 * Static helpers for an Android client. They cover number and currency formatting driven by
 * AppConfig, number parsing, locale switching, role and lot/serial checks against a cached login
 * response, keyboard and IME wiring, notifications, sharing and small UI helpers. The formatters
 * and parseNumber share one static DecimalFormatSymbols. Each formatter writes the configured
 * separators into it before formatting, and parseNumber reads whichever separators were written
 * last, so parsing follows the most recent formatting call. The role and lot/serial checks re-read
 * and re-parse the login JSON stored in PreferencesCache on every call. Most methods catch their
 * own exceptions, log them through logException and return a neutral value such as an empty
 * string, 0.0 or false.
 */
package vn.com.cyretro.qlchconsultant.common;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.cache.LocationCache;
import vn.com.cyretro.qlchconsultant.customview.MessageDialog;
import vn.com.cyretro.qlchconsultant.enums.NegativePatternType;
import vn.com.cyretro.qlchconsultant.enums.UserType;
import vn.com.cyretro.qlchconsultant.event.RefreshDataEvent;
import vn.com.cyretro.qlchconsultant.model.BranchUseLotOrSerialObj;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;
import vn.com.cyretro.util_common.DateFormatter;
import vn.com.cyretro.util_common.LanguageManager;

public class CommonUtils {

    /**
     * Shared, mutable symbols that start as US symbols (',' for grouping, '.' for decimal). The
     * formatters overwrite both separators from AppConfig before each use, and parseNumber strips
     * and converts using whatever values are stored at that moment.
     */
    public static DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols(Locale.US);

    /**
     * Disables the view and posts a task that re-enables it after getDelayMillis. The view ends up
     * enabled even if it was disabled before the call. The runnable holds the view until it runs.
     */
    public static void disableTemporarily(final View view) {
        view.setEnabled(false);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, in practice the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, getDelayMillis());
    }

    /**
     * One second, the length of the lock applied by disableTemporarily.
     */
    private static int getDelayMillis() {
        return 1000;
    }


    /**
     * Returns true as soon as any network the manager reports is in the CONNECTED state. With no
     * manager, or an empty or null list, it returns false.
     */
    public static boolean isConnectedToNetwork(Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) return false;

        NetworkInfo[] info = connectivity.getAllNetworkInfo();

        if (info != null) {
            for (NetworkInfo networkInfo : info) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) return true;
            }
        }

        return false;
    }

    /**
     * Needs API 23. Returns true only when sensor hardware exists and at least one fingerprint is
     * enrolled. Any exception, such as a missing permission, is logged and gives false.
     */
    public static boolean isFingerprintAvailable(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);

                if (fingerprintManager != null) {
                    return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
                }
            }
            return false;
        } catch (Exception e) {
            logException(e);
            return false;
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            // If nothing in the activity has focus, getCurrentFocus returns null and the resulting
            // NullPointerException is caught and logged, so the keyboard stays as it was.
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Unlike the Activity overload, this one has no try block, so a failure reaches the caller.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Uses AppConfig's quantity fraction digits with half-up rounding. A null number or an empty
     * or null separator throws inside the try, and the result is an empty string.
     */
    public static String formatQuantity(Double number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalSymbols.setDecimalSeparator(AppConfig.getInstance().getDecimalSeparator().charAt(0));
            decimalSymbols.setGroupingSeparator(AppConfig.getInstance().getGroupingSeparator().charAt(0));
            decimalFormat.setDecimalFormatSymbols(decimalSymbols);
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            decimalFormat.setMaximumFractionDigits(AppConfig.getInstance().getQuantityFractionDigits());
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

            return decimalFormat.format(number);
        } catch (Exception e) {
            logException(e);
        }
        return getEmptyString();
    }

    /**
     * Abbreviates amounts of roughly one thousand or more as thousands with a K suffix. With short
     * amounts disabled, it delegates to formatNumberPlain. Empty separators fall back to ',' for
     * the decimal and '.' for the grouping.
     */
    public static String formatShortAmount(double number) {

        AppConfig config = AppConfig.getInstance();

        if (!config.isShortAmountEnabled()) {
            return formatNumberPlain(number);
        }

        StringBuilder sb = new StringBuilder();

        try {
            // The configured digit count caps the fractional digits of the thousands value.
            int rawDigits = config.getShortAmountDigits();

            int digits = rawDigits;

            DecimalFormat decimalFormat = new DecimalFormat();

            // decimal separator
            if (AppConfig.getInstance().getDecimalSeparator().length() > 0) {
                decimalSymbols.setDecimalSeparator(
                        AppConfig.getInstance().getDecimalSeparator().charAt(0)
                );
            } else {
                decimalSymbols.setDecimalSeparator(',');
            }

            // grouping separator
            if (AppConfig.getInstance().getGroupingSeparator().length() > 0) {
                decimalSymbols.setGroupingSeparator(
                        AppConfig.getInstance().getGroupingSeparator().charAt(0)
                );
            } else {
                decimalSymbols.setGroupingSeparator('.');
            }

            decimalFormat.setDecimalFormatSymbols(decimalSymbols);

            // Set decimal format
            decimalFormat.setMaximumFractionDigits(digits);
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

            // Value in thousands
            double thousands = number / 1e3;

            // The branch depends on the rounded thousands value, so 500 (0.5 rounds to 1) is
            // abbreviated while 499 (0.499 rounds to 0) is not. Negative amounts always fail this
            // test.
            if ((int) Math.round(thousands) > 0) {

                String formatted;

                if (digits > 0) {
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    // With 1 digit, 1500 becomes 1.5 and is formatted as "1.5K" using the
                    // configured decimal separator.
                    formatted = decimalFormat.format(thousands);
                } else {
                    // With 0 digits, the value is first rounded half-up, so 1500 gives 2 and "2K".
                    // Math.ceil does not change the already whole value.
                    formatted = decimalFormat.format(Math.ceil(Math.round(thousands)));
                }

                sb.append(formatted).append("K");

            } else if (number != 0) {
                // Small positive amounts and all negative amounts are printed in full with no
                // suffix. For example, 400 gives "400" and -5000 gives "-5,000" under default
                // separators.
                sb.append(decimalFormat.format(number));
            } else {
                // Exactly zero is still suffixed, giving "0K".
                sb.append(decimalFormat.format(number)).append("K");
            }

        } catch (Exception e) {
            logException(e);
        }

        // If an exception was logged part way through, this returns whatever had been appended,
        // which is usually an empty string.
        return sb.toString();
    }

    /**
     * Uses AppConfig's maximum fraction digits. A null or empty separator falls back to ',' for
     * the decimal and '.' for the grouping. Any failure, including a null number, returns an empty
     * string.
     */
    public static String formatNumber(Double number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat();
            if (AppConfig.getInstance().getDecimalSeparator() != null && AppConfig.getInstance().getDecimalSeparator().length() > 0) {
                decimalSymbols.setDecimalSeparator(AppConfig.getInstance().getDecimalSeparator().charAt(0));
            } else {
                decimalSymbols.setDecimalSeparator(',');
            }
            if (AppConfig.getInstance().getGroupingSeparator() != null && AppConfig.getInstance().getGroupingSeparator().length() > 0) {
                decimalSymbols.setGroupingSeparator(AppConfig.getInstance().getGroupingSeparator().charAt(0));
            } else {
                decimalSymbols.setGroupingSeparator('.');
            }
            decimalFormat.setDecimalFormatSymbols(decimalSymbols);
            decimalFormat.setMaximumFractionDigits(AppConfig.getInstance().getMaxFractionDigits());
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

            return decimalFormat.format(number);
        } catch (Exception e) {
            logException(e);
        }
        return getEmptyString();
    }

    public static String formatNumberDefault(Double number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat();
            // Only null is checked here. An empty separator makes charAt(0) throw, and the method
            // returns an empty string instead of falling back.
            if (AppConfig.getInstance().getDecimalSeparator() != null) {
                decimalSymbols.setDecimalSeparator(AppConfig.getInstance().getDecimalSeparator().charAt(0));
            }
            if (AppConfig.getInstance().getGroupingSeparator() != null) {
                decimalSymbols.setGroupingSeparator(AppConfig.getInstance().getGroupingSeparator().charAt(0));
            }

            decimalFormat.setDecimalFormatSymbols(decimalSymbols);
            decimalFormat.setMaximumFractionDigits(AppConfig.getInstance().getDefaultFractionDigits());
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

            return passThrough(decimalFormat.format(number));
        } catch (Exception e) {
            logException(e);
        }
        return getEmptyString();
    }

    /**
     * format du lieu ve dang co ban
     *
     * @param number
     * @return
     */
    public static String formatNumberPlain(Double number) {
        // Formats with the short-amount digit count but no K suffix, which makes it the plain
        // fallback that formatShortAmount uses when abbreviation is off. A null or empty separator
        // throws and yields an empty string.
        try {

            AppConfig config = AppConfig.getInstance();
            DecimalFormat decimalFormat = new DecimalFormat();

            decimalSymbols.setDecimalSeparator(AppConfig.getInstance().getDecimalSeparator().charAt(0));
            decimalSymbols.setGroupingSeparator(AppConfig.getInstance().getGroupingSeparator().charAt(0));

            decimalFormat.setDecimalFormatSymbols(decimalSymbols);
            decimalFormat.setMaximumFractionDigits(config.getShortAmountDigits());
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            return passThrough(decimalFormat.format(number));
        } catch (Exception e) {
            logException(e);
        }
        return getEmptyString();
    }

    /**
     * format thông tin tiền
     *
     * @param price
     * @return
     */
    public static String formatCurrency(double price) {
        // With no symbol configured, the bare formatNumber output is returned. Otherwise the
        // position setting chooses the order and spacing: for example, with symbol "$" and 1000
        // under ',' grouping, ND gives "1,000$" and D_N gives "$ 1,000".
        String formattedPrice;
        AppConfig config = AppConfig.getInstance();
        if (!TextUtils.isEmpty(config.getCurrencySymbol())) {
            // Any position not listed falls to the default, which puts the symbol after the number
            // with no space.
            switch (config.getCurrencyPosition()) {
                case ND:
                    formattedPrice = formatNumber(price) + config.getCurrencySymbol();
                    break;
                case DN:
                    formattedPrice = config.getCurrencySymbol() + formatNumber(price);
                    break;
                case N_D:
                    formattedPrice = formatNumber(price) + " " + config.getCurrencySymbol();
                    break;
                case D_N:
                    formattedPrice = config.getCurrencySymbol() + " " + formatNumber(price);
                    break;
                default:
                    formattedPrice = formatNumber(price) + config.getCurrencySymbol();
                    break;
            }
        } else {
            formattedPrice = formatNumber(price);
        }

        return formattedPrice;
    }

    /**
     * Uses the device's default charset. Base64.DEFAULT wraps lines and ends the output with a
     * newline.
     */
    public static String encodeBase64(String message) {
        byte[] data = message.getBytes();

        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Encodes explicit UTF-8 bytes so that the output does not depend on the device charset. The
     * string-named charset form declares a checked exception, hence the try.
     */
    public static String encodeBase64Utf8(String message) {
        try {

            return Base64.encodeToString(message.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (Exception e) {
            logException(e);
        }
        return getEmptyString();
    }

    /**
     * Converts display text back into a Double. For example, with grouping '.' and decimal ',',
     * "1.234,5" loses its dots and becomes "1234.5". Empty input parses as 0. Null or unparseable
     * input is logged and returns 0.0, the same value as a real zero.
     */
    public static Double parseNumber(String value) {
        try {
            // The pattern is taken from a fixed argument rather than from AppConfig.
            NegativePatternType status = NegativePatternType.getNegativePatternStatus(2);
            switch (status) {
                case PARENTHESES:
                    // In the parentheses style, "(12)" becomes "-12".
                    if(value.startsWith("(")) {
                        String val = value.replace("(", "").replace(")", "");
                        value = '-' + val;
                    }
                    break;
                case MINUS_AFTER:
                    // In the trailing-minus style, "12-" becomes "-12".
                    if(value.endsWith("-")) {
                        value = '-' + value.replace("-", "");
                    }
                    break;
            }
            // Grouping separators must be removed before the decimal separator is turned into '.',
            // so that a '.' used for grouping is not read as the decimal point.
            String number = value.replace(String.valueOf(decimalSymbols.getGroupingSeparator()), "").replace(String.valueOf(decimalSymbols.getDecimalSeparator()), ".");
            return Double.parseDouble(number.equalsIgnoreCase("") ? "0" : number);
        } catch (Exception e) {
            logException(e);
        }
        return 0.0;
    }

    public static void logException(Exception e) {
        e.printStackTrace();

        Log.e("Exception", "Error: " + e);
    }

    /**
     * Two nulls count as a match and a single null does not. Otherwise both strings are lowercased
     * with a fixed locale and stripped of accents, so "Hà Nội" contains "ha noi".
     */
    public static boolean containsIgnoreAccent(String big, String small) {
        if (big == null && small == null) return true;
        if (big == null || small == null) return false;

        big = removeDiacritics(big.toLowerCase(Locale.ENGLISH));
        small = removeDiacritics(small.toLowerCase(Locale.ENGLISH));
        return big.contains(small);
    }

    public static String removeDiacritics(String input) {

        // NFD splits each accented letter into its base letter followed by combining marks, and
        // the pattern then deletes the marks.
        String nrml = Normalizer.normalize(input, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        // Đ and đ are separate letters rather than D plus a combining mark, so NFD does not split
        // them and they are mapped by hand.
        return pattern.matcher(nrml).replaceAll("").replace("Đ", "D").replace("đ", "d");
    }

    //hiển thị bàn phím
    public static void showKeyboard(View currentFocus, Context mContext) {
        // Requests the soft keyboard for the given view. Any failure from the system service is
        // logged rather than thrown.
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(currentFocus, 0);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Targets whichever view currently has focus in the activity.
     */
    public static void showKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.getCurrentFocus(), 0);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Return first non-null argument passed in or null if both are {@code null}.  Comparable
     * to Elvis operator in other langages.
     * <p/>
     * Examples:
     * <pre>
     * firstNonNull(null, 1) = 1
     * firstNonNull(null, null) = null
     * firstNonNull(2, 1) = 2
     * <pre/>
     * </p>
     *
     * @param first  first value to test
     * @param second second value to test
     * @param <T>    type of the values
     * @return first non-null value out of two passed in or null if both values are null
     */
    public static <T> T firstNonNull(T first, T second) {
        return first != null ? first : second;
    }

    public static String getEmptyString() {
        return "";
    }

    //kiểm tra có kết nối mạng không
    public static boolean isNetworkAvailable(Context context) {
        // Returns true whenever there is an active network, even if it is not yet connected, which
        // is a looser test than isConnectedToNetwork.
        if (context != null) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null;
        }
        // A null context throws instead of returning false, unlike most helpers here.
        throw new NullPointerException("context is null");
    }

    /**
     * Applies the language from LanguageManager to both the given context's resources and the
     * application's resources, then returns the same context object.
     */
    public static Context applyLocale(Context context) {
        try {
            String oldLanguageCode = LanguageManager.getInstance().detectLanguageCode();

            Locale locale;
            // A detected code is saved back before use. Codes "en" and "vi" get a country, other
            // codes get a language-only Locale, and an empty code falls back to Vietnamese in
            // Vietnam.
            if (!TextUtils.isEmpty(oldLanguageCode)) {
                LanguageManager.getInstance().saveLanguageCode(oldLanguageCode);
                if (oldLanguageCode.equalsIgnoreCase("en")) {
                    locale = new Locale("en", "US");
                } else if (oldLanguageCode.equalsIgnoreCase("vi")) {
                    locale = new Locale("vi", "VN");
                } else {
                    locale = new Locale(oldLanguageCode);
                }
            } else {
                locale = new Locale("vi", "VN");
            }

            Resources res = context.getResources();
            Configuration destConfig = res.getConfiguration();
            Context appContext = MyApplication.getInstance().getApplicationContext();
            Resources resapp = appContext.getResources();

            Configuration globalConfig = resapp.getConfiguration();

            // The contexts returned by createConfigurationContext are discarded in both branches.
            // The change takes effect through the updateConfiguration calls after the branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                destConfig.setLocales(localeList);
                destConfig.setLocale(locale);
                context.createConfigurationContext(destConfig);

                globalConfig.setLocales(localeList);
                globalConfig.setLocale(locale);
                appContext.createConfigurationContext(globalConfig);
            } else {
                // Below API 17 there is no setLocale, so the public locale field is assigned
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Locale.setDefault(locale);
                    destConfig.locale = locale;
                    globalConfig.locale = locale;
                } else {
                    destConfig.setLocale(locale);
                    Locale.setDefault(locale);
                    context.createConfigurationContext(destConfig);

                    globalConfig.setLocale(locale);
                    appContext.createConfigurationContext(globalConfig);
                }
            }

            // Both Resources objects are updated so that strings loaded through the passed context
            // and through the application context use the same language.
            res.updateConfiguration(destConfig, res.getDisplayMetrics());
            resapp.updateConfiguration(globalConfig, resapp.getDisplayMetrics());
        } catch (Exception e) {
            logException(e);
        }
        return context;
    }

    /**
     * True while the app's language is Vietnamese.
     */
    public static boolean isVietnamRegion() {
        return "vi".equalsIgnoreCase(LanguageManager.getInstance().detectLanguageCode());
    }

    /**
     * The code is saved before applyLocale runs, because applyLocale takes its locale from
     * LanguageManager and not from an argument. The refresh event then lets subscribers reload
     * text in the new language.
     */
    public static void switchLanguage(Context context, String languageCode) {
        try {
            LanguageManager.getInstance().saveLanguageCode(languageCode);
            applyLocale(context);
            postDataRefreshEvent();
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * post sự kiện refresh dữ liệu
     */
    public static void postDataRefreshEvent() {
        // Posts to the default EventBus, so only subscribers registered on that bus receive it.
        try {
            EventBus.getDefault().post(new RefreshDataEvent());
        } catch (Exception e) {
            logException(e);
        }
    }

    public static long getTimeZoneOffsetMinutes(TimeZone timeZone) {
        // Uses the offset at the current instant, so daylight saving is included. For example,
        // GMT+7 gives 25200000 ms, then 25200 s, then 420 minutes.
        return timeZone.getOffset(new Date().getTime()) / 1000 / 60L;
    }


    /**
     * Reports the default display's metrics, which may exclude system bars.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * The scale factor is densityDpi / 160 and the result is rounded to the nearest pixel. At 480
     * dpi the factor is 3 and 10 dp gives 30 px.
     */
    public static int dpToPx(int dp) {
        // Uses system resources rather than an activity's, so the density reflects the whole
        // device.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Returns the uppercased first letter of the last word. For example, "nguyen van an" gives
     * "A". Null or blank input gives an empty string.
     */
    public static String getInitial(String value) {
        if (value == null) return "";
        // The regex replaces each pair of spaces with one, so a run of three spaces still leaves
        // two. Trimming first keeps the last token non-empty for non-blank input.
        String[] contactNames = value.trim().replaceAll(" {2}", " ").split(" ");
        if (contactNames.length > 0) {
            String lastName = contactNames[contactNames.length - 1];
            if (lastName.length() > 0) {
                char c = lastName.charAt(0);
                return String.valueOf(c).toUpperCase();
            }
        }
        return "";
    }

    /**
     * Hook for post-processing a formatted number; returns the input unchanged.
     *
     * @param content
     * @return
     */
    public static String passThrough(String content) {
        return content;
    }

    /**
     * Roles are a ';'-separated list of integer codes. An empty or non-numeric token becomes NONE
     * and is skipped. The method returns true on the first token that maps to any of the six
     * listed types.
     */
    public static boolean hasSalesOrAdminRole(LoginResponse loginResponse) {
        try {
            if(loginResponse != null && !TextUtils.isEmpty(loginResponse.getRoles())){
                String[] roles = loginResponse.getRoles().split(";");

                for (String role: roles) {

                    UserType userType = UserType.NONE;
                    if (!TextUtils.isEmpty(role) ) {
                        try {
                            // A parse failure is logged only for this token, so later tokens are
                            // still checked.
                            userType = UserType.getUserType(Integer.parseInt(role));
                        } catch(Exception e) {
                            logException(e);
                        }
                    }

                    switch (userType) {
                        case NONE:
                            break;
                        case ADMIN_SYSTEM:
                        case ADMIN_CHAIN:
                        case ADMIN_BRANCH:
                            return true;
                        case CASHIER:
                        case CUSTOMER_CARE_EMPLOYEE:
                        case SALE:
                            return true;
                    }
                }
            }
        } catch(Exception e) {
            logException(e);
        }
        return false;
    }

    /**
     * Unboxes the value, so null throws. NaN fails the equality test. Infinity equals its own
     * floor, which is why it is excluded explicitly. For example, 3.0 gives true and 3.5 gives
     * false.
     */
    public static boolean isWholeNumber(Double value) {
        return (value == Math.floor(value)) && !Double.isInfinite(value);
    }

    /**
     * Splits a count of minutes into hours and minutes: 125 gives hour 2 and minute 5. These are
     * set on a UTC calendar and formatted in GMT, so no zone shift changes the clock value.
     */
    public static String formatMinutesAsTime(int minutes, String format) {
        int hours = minutes / 60;
        minutes %= 60;

        Calendar calendar = DateFormatter.getUtcCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);

        return DateFormatter.formatWithZone(calendar.getTime(), format, "GMT");
    }

    /**
     * Maps three language codes to full tags. Any other code, including null, gets the Vietnamese
     * tag.
     */
    public static String toLocaleTag(String languageCode) {
        try {
            if (TextUtils.equals(languageCode, "en")) {
                return "en-US";
            }
            if (TextUtils.equals(languageCode, "de")) {
                return "de-DE";
            }
            if (TextUtils.equals(languageCode, "my")) {
                return "my-MM";
            }
        } catch (Exception e) {
            logException(e);
        }
        return "vi-VN";
    }

    /**
     * Posts a high-priority, auto-cancelling notification that shows the app name as its title and
     * the full message in expanded text. Tapping it fires the given intent.
     */
    public static void showNotification(Context context, String message, PendingIntent intent) {
        try {
            // Current milliseconds truncated to int serve as the notification id, and on Android O
            // and later one channel named by the package is shared. Each call therefore adds a new
            // notification instead of replacing the previous one.
            int m = (int) System.currentTimeMillis();

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(context.getString(R.string.app_name)).setAutoCancel(true)
                    .setContentText(message).setSound(soundUri).setPriority(NotificationCompat.PRIORITY_MAX).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setContentIntent(intent);

            // On Android O and later a notification needs a channel. The package name serves as
            // the channel id, and the channel is created on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //notification channel
                createNotificationChannel2(context, context.getPackageName());
                builder.setChannelId(context.getPackageName());
            }

            // From Lollipop on, a separate small icon, a large launcher icon and an accent colour
            // are used. Older versions get a single logo drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.ic_small_manager);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                builder.setColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                builder.setSmallIcon(R.drawable.ic_logo_no_bound);
            }

            // Gets an instance of the NotificationManager service
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Builds the notification and issues it.
            mNotifyMgr.notify(m, builder.build());

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static void createNotificationChannel2(Context context, String channelId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not change that channel's
                // importance, so repeated calls leave the first settings in place.
                NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Compares the cached sub-domain with two fixed host names. A missing value gives false.
     */
    public static boolean isOfficialDomain() {
        String subDomain = PreferencesCache.getInstance().getStringOrNull("CACHE_SUB_DOMAIN");
        return "retail-portal.example".equals(subDomain) || "retail-portal-local.example".equals(subDomain);
    }

    /**
     * Looks for an installed share activity whose class name contains the composer marker and
     * sends the text straight to it. Otherwise it opens the web sharer page with the URL as its u
     * parameter. Failures, such as no app able to handle the view intent, are logged.
     */
    public static void shareToFacebook(String url_to_share, Activity activity) {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String extraText = url_to_share;
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, extraText);
            PackageManager packManager = activity.getPackageManager();
            List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(intent, 0);

            boolean resolved = false;
            for (ResolveInfo resolveInfo : resolvedInfoList) {
                // Setting the package pins the send intent to that one app, so no chooser is
                // shown.
                if (resolveInfo.activityInfo.name.contains("facebook.composer.shareintent")) {
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                    resolved = true;
                    break;
                }
            }
            if (resolved) {
                activity.startActivity(intent);
            } else {
                String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url_to_share;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                activity.startActivity(intent);
            }

        } catch (Exception e) {
            logException(e);
        }

    }

    /**
     * Opens the policy page through whichever app handles web view intents. If none exists, the
     * exception is logged.
     */
    public static void openPrivacyPolicy(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.retail-portal.example/chinh-sach-bao-mat"));
            activity.startActivity(intent);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Reads the stored login JSON, whose serial field is itself a JSON list of branch id and value
     * pairs, and returns the value of the first entry whose id matches case-insensitively. Missing
     * login data, an empty list, no match or any parse error gives false.
     */
    public static boolean isSerialManaged(String branchId) {
        try {
            String jsonLogin = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
            // Gson returns null for a null string, so with no stored login the next line throws
            // and the catch returns false.
            LoginResponse response = GsonHelper.getGson().fromJson(jsonLogin, LoginResponse.class);
            String isUseSerial = response.getIsUseSerial();
            List<BranchUseLotOrSerialObj> branchUseLotOrSerialObjList = GsonHelper.getGson().fromJson(isUseSerial, new TypeToken<List<BranchUseLotOrSerialObj>>() {
            }.getType());
            if (branchUseLotOrSerialObjList != null && branchUseLotOrSerialObjList.size() > 0) {
                for (BranchUseLotOrSerialObj item : branchUseLotOrSerialObjList) {
                    if (item.getBranchID().equalsIgnoreCase(branchId)) {
                        return item.getValue();
                    }
                }
            }
        } catch (Exception e) {
            logException(e);
        }
        return false;
    }

    /**
     * Same lookup as isSerialManaged, but over the lot-number field of the login response.
     */
    public static boolean isLotManaged(String branchId) {
        try {
            String jsonLogin = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
            LoginResponse response = GsonHelper.getGson().fromJson(jsonLogin, LoginResponse.class);
            String isUseLot = response.getIsUseLotNo();
            List<BranchUseLotOrSerialObj> branchUseLotOrSerialObjList = GsonHelper.getGson().fromJson(isUseLot, new TypeToken<List<BranchUseLotOrSerialObj>>() {
            }.getType());
            if (branchUseLotOrSerialObjList != null && branchUseLotOrSerialObjList.size() > 0) {
                for (BranchUseLotOrSerialObj item : branchUseLotOrSerialObjList) {
                    if (item.getBranchID().equalsIgnoreCase(branchId)) {
                        return item.getValue();
                    }
                }
            }
        } catch (Exception e) {
            logException(e);
        }
        return false;
    }

    /**
     * Wires IME navigation once, on the container's first layout pass. The first EditText found in
     * each direct child gets Next, which moves focus to the next child's field, and the last field
     * gets Done, which hides the keyboard. For example, with children A holding e1, B holding none
     * and C holding e2 and e3, the chain is e1 to e2, e3 is skipped, and e2 gets Done.
     */
    public static void setupImeNavigation(final ViewGroup container) {
        try {
            ViewTreeObserver vto = container.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    int childCount = container.getChildCount();
                    EditText lastText = null;
                    // Only direct children are walked. Within each child, findEditText returns
                    // just the first field, so a second field in the same child is not chained.
                    for (int i = 0; i < childCount; i++) {
                        View child = container.getChildAt(i);
                        if (child != null) {
                            EditText text = CommonUtils.findEditText(child);
                            if (text != null) {
                                text.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                if (lastText != null) {
                                    // The listener is attached to the previous field so that Next
                                    // there focuses the current one. This must happen before
                                    // lastText is reassigned.
                                    lastText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                        @Override
                                        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                                            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                try {
                                                    text.requestFocus();
                                                } catch (Exception e) {
                                                    CommonUtils.logException(e);
                                                }
                                            }
                                            // Returning true consumes every editor action on
                                            // linked fields, not only Next.
                                            return true;
                                        }
                                    });
                                }
                                lastText = text;
                            }
                        }
                    }
                    if (lastText != null) {
                        lastText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        lastText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    v.requestFocus();
                                    CommonUtils.hideKeyboard(v);
                                }
                                // Returning false lets the default Done handling run after the
                                // keyboard is hidden.
                                return false;
                            }
                        });
                    }

                    // Ensure you call it only once :
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Removing the listener keeps the wiring from being redone on every
                        // layout. Fields added afterwards are therefore not linked.
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Depth-first, pre-order search that returns the root itself if it is an EditText, otherwise
     * the first one found among its descendants, or null.
     */
    public static EditText findEditText(View root) {
        try {
            // Are we looking at an EditText?
            if (root instanceof EditText) {
                return (EditText) root;
            }

            // Only a ViewGroup can contain an EditText.
            if (!(root instanceof ViewGroup)) {
                return null;
            }
            // Recurse into children
            EditText editText = null;
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); ++i) {
                editText = findEditText(((ViewGroup) root).getChildAt(i));
                if (editText != null) {
                    return editText;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Passes for system or chain admins unconditionally. Branch admin, cashier, customer-care and
     * sale roles pass only when AppConfig allows non-admin roles. Missing login data or any parse
     * error gives false.
     */
    public static boolean hasBranchRole() {
        try {
            String jsonLogin = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
            LoginResponse loginResponse = GsonHelper.getGson().fromJson(jsonLogin, LoginResponse.class);
            if(loginResponse != null && !TextUtils.isEmpty(loginResponse.getRoles())){
                String[] roles = loginResponse.getRoles().split(";");
                boolean isNonAdminRoleAllowed = AppConfig.getInstance().isNonAdminRoleAllowed();

                for (String role: roles) {

                    UserType userType = UserType.NONE;
                    if (!TextUtils.isEmpty(role) ) {
                        try {
                            userType = UserType.getUserType(Integer.parseInt(role));
                        } catch(Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    switch (userType) {
                        case NONE:
                            break;
                        case ADMIN_SYSTEM:
                        case ADMIN_CHAIN:
                            return true;
                        case ADMIN_BRANCH:
                        case CASHIER:
                        case CUSTOMER_CARE_EMPLOYEE:
                        case SALE:
                            // Here branch admin is grouped with the non-admin roles, unlike in
                            // hasAdminRole and hasSalesOrAdminRole.
                            if (isNonAdminRoleAllowed) return true; else break;
                    }
                }
            }
        } catch(Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    /**
     * True for any admin role, or whenever the admin override flag is on, regardless of roles.
     */
    public static boolean canAccessAdminFeatures() {
        return hasAdminRole() || AppConfig.getInstance().isAdminOverrideEnabled();
    }

    /**
     * Has no try block, so malformed stored JSON throws out through canAccessAdminFeatures.
     * Missing login data parses to null and gives false.
     */
    private static boolean hasAdminRole() {
        String jsonLogin = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
        LoginResponse loginResponse = GsonHelper.getGson().fromJson(jsonLogin, LoginResponse.class);
        if(loginResponse != null && !TextUtils.isEmpty(loginResponse.getRoles())){
            String[] roles = loginResponse.getRoles().split(";");

            for (String role: roles) {

                UserType userType = UserType.NONE;
                if (!TextUtils.isEmpty(role) ) {
                    try {
                        userType = UserType.getUserType(Integer.parseInt(role));
                    } catch(Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                switch (userType) {
                    case NONE:
                        break;
                    case ADMIN_SYSTEM:
                    case ADMIN_CHAIN:
                    case ADMIN_BRANCH:
                        return true;
                    case CASHIER:
                    case CUSTOMER_CARE_EMPLOYEE:
                    case SALE:
                        break;
                }
            }
        }
        return false;
    }

    public static int getRandomCircleColorRes(int position) {
        // Cycles ten backgrounds by position. For example, 23 gives case 3. A negative position
        // gives a negative remainder and falls to the default.
        switch(position % 10) {
            case 0:
                return R.drawable.bg_circle_color_random_default;
            case 1:
                return R.drawable.bg_circle_color_random_1;
            case 2:
                return R.drawable.bg_circle_color_random_2;
            case 3:
                return R.drawable.bg_circle_color_random_3;
            case 4:
                return R.drawable.bg_circle_color_random_4;
            case 5:
                return R.drawable.bg_circle_color_random_5;
            case 6:
                return R.drawable.bg_circle_color_random_6;
            case 7:
                return R.drawable.bg_circle_color_random_7;
            case 8:
                return R.drawable.bg_circle_color_random_8;
            case 9:
                return R.drawable.bg_circle_color_random_9;
        }
        return R.drawable.bg_circle_color_random_default;
    }

    /**
     * Shows a modal MessageDialog of the error type. The warning and success variants below differ
     * only in the message type.
     */
    public static void showErrorToast(final Context context, final String message) {
        MessageDialog dialog = new MessageDialog(context, MessageDialog.MessageType.ERROR, message, 0);
        dialog.show();
    }

    public static void showWarningToast(final Context context, final String message) {
        MessageDialog dialog = new MessageDialog(context, MessageDialog.MessageType.WARNING, message, 0);
        dialog.show();
    }

    public static void showSuccessToast(final Context context, final String message) {
        MessageDialog dialog = new MessageDialog(context, MessageDialog.MessageType.SUCCESS, message, 0);
        dialog.show();
    }

    /**
     * Counts the digits of the absolute integer part using the exact decimal expansion, and
     * returns true for more than ten. For example, 12345678901.5 has 11 digits and gives true. NaN
     * or infinity makes BigDecimal throw, which gives false.
     */
    public static boolean isTooLarge(double number) {
        try {
            String md = new BigDecimal(number).abs().toPlainString();

            int dp = md.indexOf(".");
            // A value with no decimal point is taken whole.
            String left = dp > 0 ? md.substring(0, dp) : md;

            int length = left.length();
            if(length > 10) return true;
        } catch(Exception e) {
            logException(e);
        }
        return false;
    }

    /**
     * Only null and the empty string count as blank. Whitespace such as " " does not.
     */
    public static boolean isBlank(String text) {
        try {
            return text == null || "".equals(text);
        } catch(Exception e) {}
        return true;
    }

    /**
     * District and ward are picked from lists when the location list shipped with the app can be
     * read; otherwise they are typed.
     */
    public static boolean isLocationListSupported() {
        // A new LocationCache is built on each call, so the merged list is fetched again every
        // time.
        List<?> locations = new LocationCache().getMergedLocations();
        return locations != null && !locations.isEmpty();
    }

    /**
     * Logs a Firebase Analytics event with no parameters. Failures are logged instead of thrown.
     */
    public static void logFirebaseEvent(Context context, String eventName) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(eventName, null);
        } catch(Exception e) {
            logException(e);
        }
    }

}
