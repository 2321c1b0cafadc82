/*
 * Holds integer resource IDs as static constants in two nested holder classes, DrawableRes for
 * images and StringRes for text, so other code can name a resource by field instead of by raw
 * number. The Language enum reads the flag constants from DrawableRes in getIconRes and the
 * change_language_label constants from StringRes in getLanguageNameRes, mapping each enum value to
 * one ID. There is no mutable state. Every value is fixed once its nested class is initialized,
 * which happens the first time one of its blank-final fields is read.
 */
package vn.com.cyretro.util_common;

/**
 * Resource IDs used by this module.
 */
@SuppressWarnings("unused")
public final class Resources2 {

    /**
     * The class has only static members, so an instance carries nothing; callers reach the IDs
     * through the nested classes without constructing Resources2.
     */
    public Resources2() {
    }

    /**
     * Values here rise with declaration order: the abc_ run, then the five flag entries set in the
     * static block, then the notification run. No value is repeated, so each name maps to a
     * different ID.
     */
    public static final class DrawableRes {

        /**
         * The abc_ entries form an unbroken run from 2131165190 to 2131165272, one per line, 83 in
         * all. A new entry placed inside the run cannot take the next integer without colliding
         * with an existing one.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
        public static final int abc_action_bar_item_background_material = 2131165191;
        public static final int abc_btn_borderless_material = 2131165192;
        public static final int abc_btn_check_material = 2131165193;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
        public static final int abc_btn_colored_material = 2131165196;
        public static final int abc_btn_default_mtrl_shape = 2131165197;
        public static final int abc_btn_radio_material = 2131165198;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
        public static final int abc_cab_background_internal_bg = 2131165203;
        public static final int abc_cab_background_top_material = 2131165204;
        public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
        public static final int abc_control_background_material = 2131165206;
        public static final int abc_dialog_material_background = 2131165207;
        public static final int abc_edit_text_material = 2131165208;
        public static final int abc_ic_ab_back_material = 2131165209;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
        public static final int abc_ic_clear_material = 2131165211;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
        public static final int abc_ic_go_search_api_material = 2131165213;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
        public static final int abc_ic_menu_overflow_material = 2131165216;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
        public static final int abc_ic_search_api_material = 2131165220;
        public static final int abc_ic_star_black_16dp = 2131165221;
        public static final int abc_ic_star_black_36dp = 2131165222;
        public static final int abc_ic_star_black_48dp = 2131165223;
        public static final int abc_ic_star_half_black_16dp = 2131165224;
        public static final int abc_ic_star_half_black_36dp = 2131165225;
        public static final int abc_ic_star_half_black_48dp = 2131165226;
        public static final int abc_ic_voice_search_api_material = 2131165227;
        public static final int abc_item_background_holo_dark = 2131165228;
        public static final int abc_item_background_holo_light = 2131165229;
        public static final int abc_list_divider_mtrl_alpha = 2131165230;
        public static final int abc_list_focused_holo = 2131165231;
        public static final int abc_list_longpressed_holo = 2131165232;
        public static final int abc_list_pressed_holo_dark = 2131165233;
        public static final int abc_list_pressed_holo_light = 2131165234;
        public static final int abc_list_selector_background_transition_holo_dark = 2131165235;
        public static final int abc_list_selector_background_transition_holo_light = 2131165236;
        public static final int abc_list_selector_disabled_holo_dark = 2131165237;
        public static final int abc_list_selector_disabled_holo_light = 2131165238;
        public static final int abc_list_selector_holo_dark = 2131165239;
        public static final int abc_list_selector_holo_light = 2131165240;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165241;
        public static final int abc_popup_background_mtrl_mult = 2131165242;
        public static final int abc_ratingbar_indicator_material = 2131165243;
        public static final int abc_ratingbar_material = 2131165244;
        public static final int abc_ratingbar_small_material = 2131165245;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131165246;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165247;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165248;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131165249;
        public static final int abc_scrubber_track_mtrl_alpha = 2131165250;
        public static final int abc_seekbar_thumb_material = 2131165251;
        public static final int abc_seekbar_tick_mark_material = 2131165252;
        public static final int abc_seekbar_track_material = 2131165253;
        public static final int abc_spinner_mtrl_am_alpha = 2131165254;
        public static final int abc_spinner_textfield_background_material = 2131165255;
        public static final int abc_switch_thumb_material = 2131165256;
        public static final int abc_switch_track_mtrl_alpha = 2131165257;
        public static final int abc_tab_indicator_material = 2131165258;
        public static final int abc_tab_indicator_mtrl_alpha = 2131165259;
        public static final int abc_text_cursor_material = 2131165260;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131165261;
        public static final int abc_text_select_handle_left_mtrl_light = 2131165262;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131165263;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131165264;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131165265;
        public static final int abc_text_select_handle_right_mtrl_light = 2131165266;
        public static final int abc_textfield_activated_mtrl_alpha = 2131165267;
        public static final int abc_textfield_default_mtrl_alpha = 2131165268;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131165269;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131165270;
        public static final int abc_textfield_search_material = 2131165271;
        public static final int abc_vector_test = 2131165272;
        /**
         * These five are blank finals, not initialized where declared, so they are not
         * compile-time constants. The compiler does not inline them into callers such as Language,
         * and reading one runs the static block first. None of them can serve as a case label in a
         * switch; Language.getIconRes only returns them, which is allowed.
         */
        public static final int bg_no_flag;
        public static final int ic_flag_lao;
        public static final int ic_my_flag;
        public static final int ic_uk_flag;
        public static final int ic_vi_flag;
        /**
         * The notification entries run without gaps from 2131165638 to 2131165649, twelve values,
         * all above the flag IDs assigned in the static block.
         */
        public static final int notification_action_background = 2131165638;
        public static final int notification_bg = 2131165639;
        public static final int notification_bg_low = 2131165640;
        public static final int notification_bg_low_normal = 2131165641;
        public static final int notification_bg_low_pressed = 2131165642;
        public static final int notification_bg_normal = 2131165643;
        public static final int notification_bg_normal_pressed = 2131165644;
        public static final int notification_icon_background = 2131165645;
        public static final int notification_template_icon_bg = 2131165646;
        public static final int notification_template_icon_low_bg = 2131165647;
        public static final int notification_tile_bg = 2131165648;
        public static final int notify_panel_notification_icon_bg = 2131165649;

        static {
            // Java requires each blank final to be assigned exactly once here, and dropping or
            // repeating an assignment is a compile error. For example,
            // Language.VIETNAMESE.getIconRes() returns the 2131165603 stored in ic_vi_flag, while
            // an enum value without its own case falls to default and gets bg_no_flag, 2131165364.
            bg_no_flag = 2131165364;
            ic_flag_lao = 2131165510;
            ic_my_flag = 2131165555;
            ic_uk_flag = 2131165597;
            ic_vi_flag = 2131165603;
        }
    }

    /**
     * Unlike in DrawableRes, declaration order here does not follow numeric order, so a field's
     * position in the class says nothing about its ID's value.
     */
    public static final class StringRes {

        /**
         * These use the same blank-final pattern as the flag icons: values come from the static
         * block below, are read at class initialization rather than inlined, and cannot be switch
         * case labels. Language.getLanguageNameRes returns the vietnamese, english, myanmar and
         * laos entries, and falls back to the english one for an unmatched enum value.
         */
        public static final int change_language_label_english;
        public static final int change_language_label_laos;
        public static final int change_language_label_myanmar;
        public static final int change_language_label_subtitle_english;
        public static final int change_language_label_subtitle_laos;
        public static final int change_language_label_subtitle_myanmar;
        public static final int change_language_label_subtitle_vietnamese;
        public static final int change_language_label_vietnamese;
        /**
         * app_name is declared first among the literal constants, yet at 2131624019 it is larger
         * than every abc_ value that follows it.
         */
        public static final int app_name = 2131624019;
        /**
         * The abc_ strings are consecutive from 2131623944 to 2131623972, 29 entries in
         * declaration order.
         */
        public static final int abc_action_bar_home_description = 2131623944;
        public static final int abc_action_bar_up_description = 2131623945;
        public static final int abc_action_menu_overflow_description = 2131623946;
        public static final int abc_action_mode_done = 2131623947;
        public static final int abc_activity_chooser_view_see_all = 2131623948;
        public static final int abc_activitychooserview_choose_application = 2131623949;
        public static final int abc_capital_off = 2131623950;
        public static final int abc_capital_on = 2131623951;
        public static final int abc_font_family_body_1_material = 2131623952;
        public static final int abc_font_family_body_2_material = 2131623953;
        public static final int abc_font_family_button_material = 2131623954;
        public static final int abc_font_family_caption_material = 2131623955;
        public static final int abc_font_family_display_1_material = 2131623956;
        public static final int abc_font_family_display_2_material = 2131623957;
        public static final int abc_font_family_display_3_material = 2131623958;
        public static final int abc_font_family_display_4_material = 2131623959;
        public static final int abc_font_family_headline_material = 2131623960;
        public static final int abc_font_family_menu_material = 2131623961;
        public static final int abc_font_family_subhead_material = 2131623962;
        public static final int abc_font_family_title_material = 2131623963;
        public static final int abc_search_hint = 2131623964;
        public static final int abc_searchview_description_clear = 2131623965;
        public static final int abc_searchview_description_query = 2131623966;
        public static final int abc_searchview_description_search = 2131623967;
        public static final int abc_searchview_description_submit = 2131623968;
        public static final int abc_searchview_description_voice = 2131623969;
        public static final int abc_shareactionprovider_share_with = 2131623970;
        public static final int abc_shareactionprovider_share_with_application = 2131623971;
        public static final int abc_toolbar_collapse_description = 2131623972;

        /**
         * The common_ IDs are not contiguous, and the weekday labels, declared Sunday through
         * Saturday, do not ascend in that order: Sunday is 2131624106 and Monday is 2131624098. An
         * ID for one day therefore cannot be computed by adding an offset to another, so each must
         * be read by name.
         */
        public static final int common_appirator_market_url = 2131624062;
        public static final int common_label_date_any = 2131624093;
        public static final int common_label_sunday = 2131624106;
        public static final int common_label_monday = 2131624098;
        public static final int common_label_tuesday = 2131624109;
        public static final int common_label_wednesday = 2131624110;
        public static final int common_label_thursday = 2131624107;
        public static final int common_label_friday = 2131624096;
        public static final int common_label_saturday = 2131624103;
        public static final int common_label_all = 2131624090;

        /**
         * These two sit well above the common_ block, at 2131624451 and 2131624476, with a gap of
         * 25 between them.
         */
        public static final int search_menu_title = 2131624451;
        public static final int status_bar_notification_info_overflow = 2131624476;

        static {
            // The eight values are consecutive, 2131624031 to 2131624038, and ascend with the
            // field names in alphabetical order, from english through the four subtitle entries to
            // vietnamese.
            change_language_label_english = 2131624031;
            change_language_label_laos = 2131624032;
            change_language_label_myanmar = 2131624033;
            change_language_label_subtitle_english = 2131624034;
            change_language_label_subtitle_laos = 2131624035;
            change_language_label_subtitle_myanmar = 2131624036;
            change_language_label_subtitle_vietnamese = 2131624037;
            change_language_label_vietnamese = 2131624038;
        }
    }
}
