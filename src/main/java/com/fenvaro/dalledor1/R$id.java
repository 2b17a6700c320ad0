/*
 * Holds integer identifiers for views and menu items declared in layouts and menus; code passes
 * one to findViewById, compares it with a clicked item's id, or uses it to reference one view from
 * another. The values ascend in declaration order, so each is unique within this class, which lets
 * code tell views apart by id alone. The fields are not final, so branching on them needs if/else
 * comparisons instead of switch case labels. The private constructor prevents instantiation.
 */
package com.fenvaro.dalledor1;

public final class R$id {
    public static int action_recommend_layout = 2131296336;
    public static int angle_rb = 2131296364;
    public static int appCompatImageView = 2131296370;
    public static int appCompatImageView2 = 2131296371;
    public static int appCompatImageView3 = 2131296372;
    public static int appCompatImageView4 = 2131296373;
    public static int appCompatImageView6 = 2131296374;
    public static int appCompatImageView7 = 2131296375;
    public static int appCompatTextView = 2131296376;
    public static int appCompatTextView2 = 2131296377;
    public static int back_iv = 2131296386;
    public static int back_tv = 2131296387;
    public static int badge_tv = 2131296388;
    public static int black_rb = 2131296394;
    /**
     * The dalledor_* identifiers sit numerically between black_rb (2131296394) and camera_tv
     * (2131296429), so declaration order here is not alphabetical even though the values still
     * rise.
     */
    public static int dalledor_calibration_iv = 2131296411;
    public static int dalledor_calibre_sound_layout = 2131296412;
    public static int dalledor_calibre_sound_switch = 2131296413;
    public static int dalledor_change_iv = 2131296414;
    public static int dalledor_display_type_content_tv = 2131296415;
    public static int dalledor_display_type_layout = 2131296416;
    public static int dalledor_display_type_tip_tv = 2131296417;
    public static int dalledor_display_type_title_tv = 2131296418;
    public static int dalledor_eco_mode_layout = 2131296419;
    public static int dalledor_eco_mode_switch = 2131296420;
    public static int dalledor_viscosity_content_tv = 2131296421;
    public static int dalledor_viscosity_layout = 2131296422;
    public static int dalledor_viscosity_tip_tv = 2131296423;
    public static int dalledor_viscosity_title_tv = 2131296424;
    public static int camera_tv = 2131296429;
    public static int camera_view = 2131296430;
    public static int cb_select_m_r = 2131296433;
    public static int change_type_tv = 2131296442;
    public static int check_for_update_layout = 2131296443;
    /**
     * cm and inch below are view identifiers, distinct from R$drawable.ic_cm and from the
     * popup_ruler_unit_* ids; each has its own value.
     */
    public static int cm = 2131296455;
    public static int cycle_ruler_layout = 2131296478;
    public static int dialog_edit = 2131296495;
    public static int dialog_edit_delete = 2131296496;
    public static int drawer_layout = 2131296515;
    public static int empty_tv = 2131296527;
    public static int feedback_layout = 2131296544;
    /**
     * fl_google_ad_rm and main_fl_google_ad are distinct container ids (2131296560 and
     * 2131296696), so code must look up the one present in the layout it inflated.
     */
    public static int fl_google_ad_rm = 2131296560;
    public static int follow_system_rb = 2131296564;
    public static int high_rb = 2131296592;
    public static int image_iv = 2131296604;
    public static int inch = 2131296610;
    public static int inclination_rb = 2131296611;
    public static int iv_more_m_r = 2131296647;
    public static int iv_type_m_r = 2131296651;
    public static int iv_units_ruler = 2131296652;
    /**
     * keep_screen_on_switch is separate from setting_keep_screen_on_layout (2131296925), so
     * finding one does not return the other.
     */
    public static int keep_screen_on_switch = 2131296656;
    /**
     * level is a view id; R$style.Level and Level_NoTitle are style identifiers with other values,
     * so they cannot be swapped.
     */
    public static int level = 2131296674;
    public static int linearLayoutCompat = 2131296679;
    public static int ll_calibrate = 2131296682;
    public static int ll_change = 2131296683;
    public static int ll_lock = 2131296685;
    public static int ll_ruler_model_no_data_tip = 2131296686;
    /**
     * lock, ll_lock and lock_tv are three separate identifiers (2131296689, 2131296685,
     * 2131296690), so each names a different id.
     */
    public static int lock = 2131296689;
    public static int lock_tv = 2131296690;
    public static int low_rb = 2131296692;
    public static int main_fl_google_ad = 2131296696;
    public static int medium_rb = 2131296722;
    public static int menu_delete_m_r = 2131296723;
    public static int menu_more_all = 2131296724;
    public static int menu_pro = 2131296725;
    public static int menu_search_m_r = 2131296726;
    public static int menu_sort_m_r = 2131296727;
    public static int ml_menu_gift = 2131296731;
    /**
     * Each nav_theme_* entry has its own value from 2131296765 to 2131296768, so a day view and
     * its container are found separately.
     */
    public static int nav_theme_day = 2131296765;
    public static int nav_theme_day_container = 2131296766;
    public static int nav_theme_night = 2131296767;
    public static int nav_theme_night_container = 2131296768;
    public static int nav_view = 2131296769;
    public static int picture_tv = 2131296823;
    /**
     * The popup_* ids run from 2131296825 to 2131296835 with no gap, one per entry; items in
     * different popups still never share a value.
     */
    public static int popup_cycle_ruler_save_image = 2131296825;
    public static int popup_cycle_ruler_save_record = 2131296826;
    public static int popup_project_item_delete = 2131296827;
    public static int popup_project_item_rename = 2131296828;
    public static int popup_project_more_asc = 2131296829;
    public static int popup_project_more_az = 2131296830;
    public static int popup_project_more_desc = 2131296831;
    public static int popup_project_more_za = 2131296832;
    public static int popup_ruler_unit_cm = 2131296833;
    public static int popup_ruler_unit_in = 2131296834;
    public static int popup_ruler_unit_mm = 2131296835;
    public static int privacy_layout = 2131296839;
    public static int purchase_layout = 2131296853;
    public static int rate_layout = 2131296862;
    public static int rb_layout = 2131296865;
    public static int remove_ads_layout = 2131296871;
    public static int rl_menu_fuck = 2131296882;
    public static int roof_pitch_rb = 2131296885;
    public static int rounded_ruler_view = 2131296887;
    public static int ruler_2d_layout = 2131296889;
    public static int ruler_layout = 2131296890;
    public static int ruler_menu_ll_save = 2131296891;
    public static int ruler_menu_ll_unit = 2131296892;
    public static int ruler_menu_ll_update = 2131296893;
    public static int ruler_model_layout = 2131296894;
    public static int ruler_view = 2131296895;
    public static int rv_m_r = 2131296899;
    public static int save_tv = 2131296902;
    public static int scale_tv = 2131296905;
    public static int setting_keep_screen_on_layout = 2131296925;
    public static int settings_layout = 2131296926;
    public static int show_dalledor_angle_layout = 2131296933;
    public static int show_dalledor_angle_switch = 2131296934;
    public static int theme_layout = 2131297008;
    public static int title_tv = 2131297016;
    public static int toolbar = 2131297018;
    public static int tv_date_m_r = 2131297040;
    public static int tv_name_m_r = 2131297049;
    public static int tv_size_m_r = 2131297056;
    public static int white_rb = 2131297077;

    private R$id() {
    }
}
