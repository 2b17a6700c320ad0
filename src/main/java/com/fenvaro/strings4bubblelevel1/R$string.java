/*
 * Holds integer string-resource identifiers, one public static int per entry. The class is final
 * and has a private constructor, so only its static fields are ever read. The fields are not
 * final, so none is a compile-time constant: each read fetches the current value from this class,
 * and none can serve as a switch case label.
 */
package com.fenvaro.strings4bubblelevel1;

public final class R$string {
    /**
     * Lowest value in this class; every other field here lies between this one and z_a at
     * 0x7f120213.
     */
    public static int a_z = 0x7f120000;
    public static int action_settings = 0x7f12001c;
    public static int bubble_level_app_name = 0x7f120029;
    public static int bubble_level_calibrate = 0x7f12002a;
    public static int bubble_level_calibrate_failed = 0x7f12002b;
    public static int bubble_level_calibrate_message = 0x7f12002c;
    public static int bubble_level_calibrate_restored = 0x7f12002d;
    public static int bubble_level_calibrate_saved = 0x7f12002e;
    public static int bubble_level_calibrate_title = 0x7f12002f;
    /**
     * Values are not contiguous: after bubble_level_calibrate_title at 0x7f12002f, the next value
     * here is 0x7f120031, so an identifier must not be derived by adding to a neighbour's value.
     */
    public static int bubble_level_change_lr = 0x7f120031;
    public static int bubble_level_close = 0x7f120032;
    public static int bubble_level_config_rotate_axis = 0x7f120033;
    public static int bubble_level_config_switch_horizontally = 0x7f120034;
    public static int bubble_level_config_switch_vertically = 0x7f120035;
    public static int bubble_level_edit_file_name = 0x7f120036;
    /**
     * Three values, 0x7f120037 to 0x7f120039, are skipped before this one.
     */
    public static int bubble_level_lock_ruler = 0x7f12003a;
    public static int bubble_level_name_no_empty = 0x7f12003b;
    public static int bubble_level_navigation_drawer_close = 0x7f12003c;
    public static int bubble_level_navigation_drawer_open = 0x7f12003d;
    public static int bubble_level_not_supported = 0x7f12003f;
    public static int bubble_level_preference_display_type = 0x7f120040;
    public static int bubble_level_preference_economy = 0x7f120041;
    public static int bubble_level_preference_economy_summary = 0x7f120042;
    public static int bubble_level_preference_show_angle = 0x7f120043;
    public static int bubble_level_preference_show_angle_summary = 0x7f120044;
    public static int bubble_level_preference_viscosity = 0x7f120045;
    public static int bubble_level_ruler = 0x7f120048;
    public static int bubble_level_ruler_2d = 0x7f120049;
    public static int bubble_level_ruler_model = 0x7f12004a;
    public static int bubble_level_success = 0x7f12004b;
    public static int bubble_level_txt_back_ruler = 0x7f12004d;
    public static int bubble_level_txt_units_ruler = 0x7f12004e;
    /**
     * Field order does not follow name order: this entry sits between the bubble_level fields and
     * camera, and its value also falls between theirs.
     */
    public static int dalledor_keep_screen_on = 0x7f120056;
    public static int camera = 0x7f12005e;
    /**
     * Distinct from text_cancel at 0x7f1201f9. Likewise, reset and fenvaro_reset, repeat and
     * fenvaro_repeat, and check_update and fenvaro_check_update each hold different values, so
     * using one in place of the other looks up a different entry.
     */
    public static int cancel = 0x7f12005f;
    public static int change = 0x7f120060;
    public static int check_update = 0x7f120064;
    /**
     * cm_units, in_units and mm_units are spread across the range, at 0x7f120066, 0x7f120144 and
     * 0x7f120173, rather than grouped.
     */
    public static int cm_units = 0x7f120066;
    public static int fenvaro_check_update = 0x7f120096;
    public static int fenvaro_delete = 0x7f120099;
    public static int fenvaro_deleted = 0x7f12009a;
    public static int fenvaro_deselect = 0x7f12009c;
    public static int fenvaro_edit = 0x7f12009d;
    public static int fenvaro_overwrite = 0x7f1200c2;
    public static int fenvaro_rename = 0x7f1200e2;
    public static int fenvaro_repeat = 0x7f1200e3;
    public static int fenvaro_reset = 0x7f1200e4;
    public static int fenvaro_save = 0x7f1200e7;
    public static int fenvaro_selectAll = 0x7f1200eb;
    public static int fenvaro_setting_feedback_title = 0x7f1200f2;
    public static int fenvaro_settings = 0x7f1200f4;
    /**
     * The ascending and descending sort entries are adjacent, at 0x7f1200f5 and 0x7f1200f6, as are
     * update_time_asc and update_time_desc at 0x7f12020e and 0x7f12020f.
     */
    public static int fenvaro_sort_by_date_asc = 0x7f1200f5;
    public static int fenvaro_sort_by_date_desc = 0x7f1200f6;
    public static int fenvaro_themes = 0x7f120102;
    public static int in_units = 0x7f120144;
    public static int lock = 0x7f120147;
    public static int menu_cancel_select = 0x7f12016e;
    public static int menu_delete_model = 0x7f12016f;
    public static int menu_remove_ads = 0x7f120170;
    public static int menu_rename_model = 0x7f120171;
    /**
     * Separate from fenvaro_selectAll at 0x7f1200eb.
     */
    public static int menu_select_all = 0x7f120172;
    public static int mm_units = 0x7f120173;
    public static int permission_camera = 0x7f1201c5;
    public static int permission_read_storage = 0x7f1201c6;
    public static int photo = 0x7f1201c7;
    public static int preference_voice = 0x7f1201c9;
    public static int preference_voice_summary = 0x7f1201ca;
    public static int privacy = 0x7f1201cb;
    public static int protractor = 0x7f1201d4;
    public static int purchase = 0x7f1201d5;
    public static int rate = 0x7f1201d7;
    public static int remove_ads_content = 0x7f1201de;
    public static int remove_ads_dec_1 = 0x7f1201df;
    public static int remove_ads_dec_2 = 0x7f1201e0;
    public static int repeat = 0x7f1201e5;
    public static int reset = 0x7f1201e6;
    public static int text_cancel = 0x7f1201f9;
    public static int text_delete_record = 0x7f1201fa;
    public static int text_delete_record_ok = 0x7f1201fb;
    public static int text_follow_system = 0x7f1201fc;
    public static int text_has_file_inquiry = 0x7f1201fd;
    public static int text_name_repeat = 0x7f1201fe;
    public static int text_no_save = 0x7f1201ff;
    public static int text_rename_success = 0x7f120200;
    public static int text_rule_select_title = 0x7f120201;
    public static int text_ruler_model_no_data_tip = 0x7f120202;
    public static int text_save_success_tip = 0x7f120203;
    public static int text_success_cancel = 0x7f120204;
    /**
     * text_theme_black and text_theme_white are one apart, while text_follow_system sits nine
     * below at 0x7f1201fc.
     */
    public static int text_theme_black = 0x7f120205;
    public static int text_theme_white = 0x7f120206;
    public static int top_free = 0x7f120207;
    public static int txt_save_ruler = 0x7f120208;
    public static int unlock = 0x7f120209;
    public static int update_time_asc = 0x7f12020e;
    public static int update_time_desc = 0x7f12020f;
    /**
     * Highest value in this class, 0x213 above a_z.
     */
    public static int z_a = 0x7f120213;

    /**
     * Private and empty, so no instance can be created and the fields are reached only through the
     * class name.
     */
    private R$string() {
    }
}
