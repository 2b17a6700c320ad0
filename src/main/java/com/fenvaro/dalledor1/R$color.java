/*
 * Holds integer identifiers of color resources; code passes one to a color lookup such as
 * Resources.getColor to get the actual ARGB value for the active configuration. Values rise in
 * declaration order, so each identifier in the class is distinct. The private constructor keeps
 * the class from being instantiated, and the fields, not being final, cannot be used as switch
 * case labels.
 */
package com.fenvaro.dalledor1;

public final class R$color {
    public static int base_dialog_title_text_color = 2131099683;
    /**
     * bgNight and colorPrimary_night are separate entries with their own values; nothing in this
     * class switches between a day and a night entry, so callers choose which one to look up.
     */
    public static int bgNight = 2131099684;
    public static int black = 2131099686;
    public static int black1 = 2131099687;
    public static int black2 = 2131099688;
    public static int black3 = 2131099689;
    public static int black_reflect = 2131099690;
    public static int bubble_border = 2131099701;
    public static int bubble_center = 2131099702;
    public static int c_s_green_paint = 2131099705;
    public static int c_s_red_paint = 2131099706;
    public static int check_box = 2131099713;
    public static int colorAccent = 2131099714;
    public static int colorPrimary = 2131099716;
    public static int colorPrimaryDark = 2131099717;
    public static int colorPrimary_night = 2131099718;
    public static int dialog_bg = 2131099769;
    /**
     * Same name as R$dimen.display_border, but this is 2131099774 while the dimension is
     * 2131165341; passing the dimension identifier to a color lookup does not yield this color.
     */
    public static int display_border = 2131099774;
    public static int display_dark = 2131099775;
    public static int display_reflect = 2131099776;
    public static int gray_light = 2131099783;
    public static int gray_night = 2131099784;
    public static int lcd_back = 2131099787;
    public static int lcd_front = 2131099788;
    public static int level_border = 2131099789;
    public static int level_border_reflect = 2131099790;
    public static int level_liquid_dark = 2131099791;
    public static int level_liquid_reflect = 2131099792;
    public static int level_view_bg = 2131099793;
    public static int lock_back = 2131099796;
    public static int lock_front = 2131099797;
    public static int main_color = 2131100233;
    public static int main_navigation_icon_color = 2131100234;
    public static int main_navigation_text_color = 2131100235;
    public static int marker_dark = 2131100236;
    public static int marker_reflect = 2131100237;
    public static int marker_stroke = 2131100238;
    public static int navigation_bar_color = 2131100458;
    public static int privacy_primary_color = 2131100469;
    public static int rl_menu_fuck_text = 2131100542;
    public static int round_ruler_bg = 2131100543;
    public static int ruler_bg = 2131100544;
    public static int setting_divider = 2131100549;
    public static int silver = 2131100550;
    public static int splashBackgroundColor = 2131100551;
    public static int splashBackgroundEndColor = 2131100552;
    public static int splashBackgroundStartColor = 2131100553;
    public static int splashButtonDisableColor = 2131100554;
    public static int splashButtonDisableTextColor = 2131100555;
    public static int splashButtonEndColor = 2131100556;
    public static int splashButtonPressedColor = 2131100562;
    public static int splashButtonStartColor = 2131100565;
    public static int splashButtonTextColor = 2131100566;
    public static int splashCheckBoxCheckColor = 2131100567;
    public static int splashCheckBoxUnCheckColor = 2131100568;
    public static int splashPrivacyTextColor = 2131100569;
    public static int splashTextColor = 2131100572;
    public static int status_bar_color = 2131100573;
    public static int toolbarAdColor = 2131100580;
    /**
     * translucent and transparent are two distinct entries (2131100583 and 2131100584), not
     * aliases of one resource.
     */
    public static int translucent = 2131100583;
    public static int transparent = 2131100584;
    public static int white = 2131100587;

    private R$color() {
    }
}
