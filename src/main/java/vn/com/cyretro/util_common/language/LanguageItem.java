/*
 * Pairs a language code and display name with a Language value and a key; only the constructor
 * sets the fields.
 */
package vn.com.cyretro.util_common.language;

public class LanguageItem {

    private String code;
    private String name;

    private Language language;
    private String key;

    public LanguageItem(String code, String name, Language language, String key) {
        this.code = code;
        this.name = name;
        this.language = language;
        this.key = key;
    }

    public Language getLanguage() {
        return language;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Formats as name (code), so English and en give English (en); a null name or code throws
        // NullPointerException.
        return name.concat(" (").concat(code).concat(")");
    }
}
