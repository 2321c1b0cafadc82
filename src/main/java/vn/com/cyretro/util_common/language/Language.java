package vn.com.cyretro.util_common.language;

import vn.com.cyretro.util_common.Resources2;

/**
 * Defines the predefined languages.
 */
public enum Language
{
    VIETNAMESE,
    ENGLISH,
    BURMESE,
    LAOS;

    /**
     * Returns the icon resource ID of each language.
     *
     * @return a resource ID for the icon of this {@link Language} object.
     */
    public int getIconRes()
    {
        // The four current constants each have a case, so the default branch is not reached. A
        // constant added without its own case gets bg_no_flag.
        switch (this)
        {
            case VIETNAMESE:
                return Resources2.DrawableRes.ic_vi_flag;
            case ENGLISH:
                return Resources2.DrawableRes.ic_uk_flag;
            case BURMESE:
                return Resources2.DrawableRes.ic_my_flag;
            case LAOS:
                return Resources2.DrawableRes.ic_flag_lao;

            default:
                return Resources2.DrawableRes.bg_no_flag;
        }
    }

    /**
     * Returns the name resource ID of each language.
     *
     * @return a resource ID for the name of this {@link Language} object.
     */
    public int getLanguageNameRes()
    {
        switch (this)
        {
            case VIETNAMESE:
                return Resources2.StringRes.change_language_label_vietnamese;
            case ENGLISH:
                return Resources2.StringRes.change_language_label_english;
            case BURMESE:
                return Resources2.StringRes.change_language_label_myanmar;
            case LAOS:
                return Resources2.StringRes.change_language_label_laos;

            // A constant added without its own case falls back to the English label rather than to
            // an ID of 0.
            default:
                return Resources2.StringRes.change_language_label_english;
        }
    }
}
