/*
 * Chooses, stores and applies the app's display language. A single lazily created instance holds
 * the Context and a private SharedPreferences file, both set by init, which must run before
 * setLanguage, saveLanguageCode or getSupportedLanguages. detectLanguageCode resolves a code from
 * the saved choice or the device locale. setLanguage pushes a code into the default Locale and the
 * Resources configuration and then saves it. restoreLanguage chains the two.
 */
package vn.com.cyretro.util_common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.util_common.language.Language;
import vn.com.cyretro.util_common.language.LanguageItem;

public class LanguageManager {
    private static LanguageManager instance = null;
    private SharedPreferences preferences = null;
    private Context context = null;

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public static void init(Context context) {
        // A null context is rejected here because every later resource and preference access goes
        // through it.
        if (context == null) {
            throw new RuntimeException("Application hasn't initialized yet");
        }
        LanguageManager.getInstance().initContext(context);
    }

    public boolean setLanguage(String languageCode) {
        // Empty or null codes return false without touching anything. A failure while applying is
        // logged and also returns false, and in that case nothing is saved.
        if (!TextUtils.isEmpty(languageCode)) {
            try {
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                Locale locale = new Locale(languageCode);
                // Both the JVM-wide default Locale and the Resources configuration are changed, so
                // default-locale formatting and resource lookups follow the new language.
                Locale.setDefault(locale);
                configuration.locale = locale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                // Saved only after the configuration update succeeds, so detectLanguageCode
                // returns this code on later calls.
                saveLanguageCode(languageCode);
                return true;
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }
        return false;
    }

    public void initContext(Context context) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences("vn.com.cyretro.qlnh.LANGUAGE_CACHE",
                Context.MODE_PRIVATE);
    }

    public void saveLanguageCode(String languageCode) {
        if (!TextUtils.isEmpty(languageCode)) {
            // commit writes synchronously, so the value is stored before setLanguage returns true.
            this.preferences.edit().putString("pref_selected_language_code",
                    languageCode).commit();
        }
    }

    public boolean restoreLanguage() {
        return setLanguage(detectLanguageCode());
    }

    public String detectLanguageCode() {
        try {
            // A saved code wins over the device locale. Before init, getSavedLanguageCode returns
            // null, and the device locale is used instead.
            String cached = getSavedLanguageCode();
            if (!TextUtils.isEmpty(cached)) {
                return cached;
            }
            String languageCode = Locale.getDefault().getLanguage();
            if (TextUtils.isEmpty(languageCode)) {
                return "en";
            }
            if (TextUtils.equals(languageCode, "vi")) {
                return "vi";
            }
            if (TextUtils.equals(languageCode, "my")) {
                return "my";
            }
            // Any other code beginning with en falls back to plain en.
            if (!TextUtils.equals(languageCode, "en")
                    && languageCode.startsWith("en")) {
                return "en";
            }
            boolean found = false;
            // Remaining codes are kept only if they match a supported key. For example, lo is
            // returned as is, while fr finds no match and becomes en.
            for (LanguageItem li : getSupportedLanguages()) {
                if (TextUtils.equals(li.getKey(), languageCode)) {
                    found = true;
                    break;
                }
            }
            return found ? languageCode : "en";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "en";
    }

    public String getSavedLanguageCode() {
        // Returns null before init and an empty string when nothing has been saved;
        // detectLanguageCode treats both as no saved choice.
        return (this.preferences != null) ? this.preferences.getString(
                "pref_selected_language_code", "") : null;
    }

    public List<LanguageItem> getSupportedLanguages() {
        // Labels come from string resources in the current language, so building the list needs
        // the context from init. The keys are vi, en, my and lo, in that order.
        List<LanguageItem> languages = new ArrayList<>();
        languages.add(new LanguageItem(context.getString(Resources2.StringRes.change_language_label_vietnamese),
                context.getString(Resources2.StringRes.change_language_label_subtitle_vietnamese),
                Language.VIETNAMESE, "vi"));
        languages.add(new LanguageItem(context.getString(Resources2.StringRes.change_language_label_english),
                context.getString(Resources2.StringRes.change_language_label_subtitle_english),
                Language.ENGLISH, "en"));
        languages.add(new LanguageItem(context.getString(Resources2.StringRes.change_language_label_myanmar),
                context.getString(Resources2.StringRes.change_language_label_subtitle_myanmar),
                Language.BURMESE, "my"));
        languages.add(new LanguageItem(context.getString(Resources2.StringRes.change_language_label_laos),
                context.getString(Resources2.StringRes.change_language_label_subtitle_laos),
                Language.LAOS, "lo"));
        return languages;
    }
}
