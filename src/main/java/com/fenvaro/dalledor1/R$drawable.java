/*
 * Holds integer identifiers of drawable resources; code passes one to a drawable lookup or an
 * image view setter, and the platform loads the drawable for the current configuration. The values
 * ascend in declaration order, so no two fields share an identifier. The private constructor
 * blocks instantiation, and the non-final fields cannot appear as switch case labels.
 */
package com.fenvaro.dalledor1;

public final class R$drawable {
    public static int ad_app_name = 2131230853;
    public static int ad_bg = 2131230854;
    public static int bg_1 = 2131230863;
    public static int bg_2 = 2131230864;
    public static int bg_2_dot = 2131230865;
    public static int bg_2_dot_red = 2131230866;
    public static int bg_2_dot_small_red = 2131230867;
    public static int bg_3_dot = 2131230868;
    public static int bg_3_dot3 = 2131230869;
    public static int bg_3_dot_2_yellow = 2131230870;
    public static int bg_3_dot_red = 2131230871;
    public static int bg_4 = 2131230872;
    public static int bg_4_balck = 2131230873;
    public static int drawable_launcher = 2131230948;
    public static int history_ic_ruler = 2131230955;
    public static int history_ic_ruler_2d = 2131230956;
    public static int ic_ad_cancel = 2131230958;
    public static int ic_app_name = 2131230963;
    /**
     * Same name as R$mipmap.ic_close, but 2131230976 here against 2131689478 there; the two
     * identifiers point at different resources, so the class used in a reference decides which
     * image is shown.
     */
    public static int ic_close = 2131230976;
    public static int ic_close_white = 2131230977;
    public static int ic_cm = 2131230978;
    public static int ic_edit = 2131230980;
    public static int ic_in = 2131230987;
    public static int ic_mm = 2131230992;
    public static int ic_no_data = 2131230997;
    public static int ic_project_sort = 2131230998;
    public static int ic_protractor_camera = 2131231003;
    public static int ic_protractor_change = 2131231004;
    public static int ic_protractor_history = 2131231005;
    public static int ic_protractor_lock = 2131231006;
    public static int ic_protractor_photo = 2131231007;
    public static int ic_protractor_unlock = 2131231008;
    /**
     * Distinct from ic_close and ic_close_white above; each of the three close entries resolves
     * separately.
     */
    public static int ic_ruler_close = 2131231015;
    public static int ic_save = 2131231016;
    public static int ic_search = 2131231017;
    public static int ic_sidebar_feedback_white = 2131231019;
    public static int ic_sidebar_privacy_policy = 2131231020;
    public static int ic_sidebar_rate_for_us = 2131231021;
    public static int ic_sidebar_ruler = 2131231022;
    public static int ic_sidebar_ruler_2d = 2131231023;
    public static int ic_sidebar_ruler_history = 2131231024;
    public static int ic_sidebar_setting = 2131231025;
    public static int ic_sidebar_shop = 2131231026;
    public static int ic_sidebar_theme = 2131231027;
    public static int icon_back = 2131231034;
    public static int level_1d = 2131231057;
    public static int marker_1d = 2131231071;
    public static int select_setting_text = 2131231160;
    public static int shape_ads_buy_bg = 2131231161;
    public static int shape_ads_content_bg = 2131231162;
    public static int shape_ads_info_bg1 = 2131231163;
    public static int shape_ads_info_bg2 = 2131231164;
    public static int shape_purchase_bg = 2131231165;
    public static int sidebar_bg = 2131231167;
    public static int sidebar_ic_protractor = 2131231170;
    /**
     * This is a drawable; R$attr.icon_sidebar_icon_no_ad is an attribute with a different value
     * (2130969161), which is resolved through the theme rather than loaded directly.
     */
    public static int sidebar_icon_no_ad = 2131231171;

    private R$drawable() {
    }
}
