/*
 * Turns numbers into display text and back. The plain, quantity and parse variants pass straight
 * to CommonUtils. Money, percent and unit price take their maximum fraction digits from AppConfig
 * and share one private formatter.
 */
package vn.com.cyretro.qlchconsultant.common;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number texts by kind, with the branch's separators and digit counts (AppConfig).
 */
public class NumberFormatter {

    public static String format(Double number) {
        return CommonUtils.formatNumber(number);
    }

    public static String formatNumber(Double number) {
        return CommonUtils.formatNumber(number);
    }

    public static String formatQuantity(Double number) {
        return CommonUtils.formatQuantity(number);
    }

    public static Double parseNumber(String value) {
        return CommonUtils.parseNumber(value);
    }

    public static String formatMoney(Double number) {
        return format(number, AppConfig.getInstance().getMoneyDecimalDigits());
    }

    public static String formatPercent(Double number) {
        return format(number, AppConfig.getInstance().getPercentDecimalDigits());
    }

    public static String formatUnitPrice(Double number) {
        return format(number, AppConfig.getInstance().getUnitPriceDecimalDigits());
    }

    /**
     * Builds a new DecimalFormat on each call with AppConfig's separators and half-up rounding.
     * For example, 1234.5 with zero digits and the default separators gives 1.235. Any exception,
     * such as formatting a null number, is logged and CommonUtils' empty string comes back.
     */
    private static String format(Double number, int digits) {
        try {
            String decimal = AppConfig.getInstance().getDecimalSeparator();
            String grouping = AppConfig.getInstance().getGroupingSeparator();
            // The separators are written into the shared CommonUtils.decimalSymbols object, so
            // they stay set for any other code that reads it. A null or empty setting falls back
            // to ',' for decimals and '.' for grouping, and only the first character of a longer
            // setting is used.
            CommonUtils.decimalSymbols.setDecimalSeparator(decimal != null && decimal.length() > 0 ? decimal.charAt(0) : ',');
            CommonUtils.decimalSymbols.setGroupingSeparator(grouping != null && grouping.length() > 0 ? grouping.charAt(0) : '.');
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setDecimalFormatSymbols(CommonUtils.decimalSymbols);
            decimalFormat.setMaximumFractionDigits(digits);
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            return decimalFormat.format(number);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return CommonUtils.getEmptyString();
    }
}
