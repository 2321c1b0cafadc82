/*
 * Holds one process-wide map from DB option id to value and turns its entries into typed settings
 * for number formatting, display and permissions. getInstance builds the map on first use from the
 * JSON list cached in preferences, and setDbOptionList later replaces every entry at once. Each
 * getter reads the map through get, getInt or getBool, which fall back to the given default when
 * an option is absent.
 */
package vn.com.cyretro.qlchconsultant.common;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.enums.CurrencyPosition;
import vn.com.cyretro.qlchconsultant.model.DBOption;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;

/**
 * The shop's settings, computed from the branch's DB options (option id -> value). Until a login
 * stores them, the list saved under PREF_DB_OPTION is read; missing options take the defaults below.
 */
public class AppConfig {
    private static AppConfig instance;
    private final HashMap<String, String> options = new HashMap<>();

    /**
     * Synchronized so that two threads calling it first cannot build two instances; the saved list
     * is read only on that first call.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            String saved = PreferencesCache.getInstance().getStringOrNull("PREF_DB_OPTION");
            if (saved != null) {
                instance.setDbOptionList(GsonHelper.getGson().<List<DBOption>>fromJson(saved,
                        new TypeToken<List<DBOption>>() {
                        }.getType()));
            }
        }
        return instance;
    }

    public void setDbOptionList(List<DBOption> dbOptions) {
        // Clearing first drops options that are absent from the new list; for a duplicate id, the
        // value listed last wins.
        options.clear();
        for (DBOption option : dbOptions) {
            options.put(option.getOptionId(), option.getOptionValue());
        }
    }

    private String get(String optionId, String defValue) {
        String value = options.get(optionId);
        // Only a missing id falls back to the default: an option that is present with an empty
        // value returns the empty string.
        return value == null ? defValue : value;
    }

    private int getInt(String optionId, int defValue) {
        try {
            // The default goes through the same parse, so a missing option yields defValue; a
            // value such as " 3 " gives 3, while empty or non-integer text such as "2.5" also
            // gives defValue.
            return Integer.parseInt(get(optionId, String.valueOf(defValue)).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private boolean getBool(String optionId, boolean defValue) {
        String value = get(optionId, String.valueOf(defValue)).trim();
        // Only "true" in any letter case, or "1", counts as true, so an empty or "yes" value reads
        // false even where the default is true.
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    /**
     * Comes from ApiManager, not from the option map.
     */
    public LoginResponse getLoginInfo() {
        return ApiManager.getInstance().getLoginInfo();
    }

    public String getServerUtcOffset() {
        // Unlike the other getters, this one returns null when the option is missing.
        return options.get("ServerUTC");
    }

    public String getTimeZoneCode() {
        return get("TimeZoneCode", "");
    }

    public String getDecimalSeparator() {
        return get("DecimalSymbol", ",");
    }

    public String getGroupingSeparator() {
        return get("DigitGroupingSymbol", ".");
    }

    public int getQuantityDecimalDigits() {
        return getInt("QuantityDecimalDigits", 2);
    }

    /**
     * Returns the same value as getQuantityDecimalDigits; likewise, getDefaultFractionDigits,
     * isShortAmountFormat and isUnitConversionEnabled only forward to another getter.
     */
    public int getQuantityFractionDigits() {
        return getQuantityDecimalDigits();
    }

    public int getMoneyDecimalDigits() {
        return getInt("AmountDecimalDigits", 0);
    }

    public int getUnitPriceDecimalDigits() {
        return getInt("UnitPriceDecimalDigits", 0);
    }

    public int getPercentDecimalDigits() {
        return getInt("PercentDecimalDigits", 2);
    }

    public int getDefaultFractionDigits() {
        return getMoneyDecimalDigits();
    }

    public int getMaxFractionDigits() {
        // With all three options at their defaults, this is max(0, max(2, 0)) = 2.
        return Math.max(getMoneyDecimalDigits(), Math.max(getQuantityDecimalDigits(), getUnitPriceDecimalDigits()));
    }

    public boolean isShortAmountEnabled() {
        return getBool("ShortAmount", false);
    }

    public boolean isShortAmountFormat() {
        return isShortAmountEnabled();
    }

    public int getShortAmountDigits() {
        return getInt("ShortAmountDecimalDigits", 1);
    }

    public String getCurrencySymbol() {
        return get("CurrencySymbol", "");
    }

    public CurrencyPosition getCurrencyPosition() {
        // A missing or unreadable option becomes 3 before CurrencyPosition maps it.
        return CurrencyPosition.getPositionCurrency(getInt("CurrencyPosition", 3));
    }

    public boolean isPriceEnabled() {
        return getBool("ShowPrice", true);
    }

    public boolean isShowQuantityInStock() {
        return getBool("ShowQuantityInStock", true);
    }

    public boolean isUseUnitConvert() {
        return getBool("UseUnitConvert", false);
    }

    public boolean isUnitConversionEnabled() {
        return isUseUnitConvert();
    }

    public int getQuantityCheckPolicy() {
        return getInt("QuantityCheckPolicy", 0);
    }

    public boolean isNonAdminRoleAllowed() {
        return getBool("AllowNonAdminRole", false);
    }

    public boolean isAdminOverrideEnabled() {
        return getBool("AdminOverride", false);
    }

    public boolean is5Shop() {
        // This method and isLomas both compare SubApp ignoring case, and both return false when
        // the option is missing.
        return get("SubApp", "").equalsIgnoreCase("5Shop");
    }

    public boolean isLomas() {
        return get("SubApp", "").equalsIgnoreCase("Lomas");
    }
}
