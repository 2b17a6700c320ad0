/*
 * Holds integer identifiers of theme and view attributes, which code resolves against the current
 * theme or a view's styled attributes to get a color, size, drawable or style. The class has only
 * static int fields and a private constructor, so it is used statically and never instantiated.
 * The fields are not final, so they are not compile-time constants and cannot serve as switch case
 * labels.
 */
package com.fenvaro.dalledor1;

public final class R$attr {
    public static int CheckBoxStyle = 2130968576;
    /**
     * Shares its name with R$style.OverflowMenuStyle but holds a different value (2130968577 here
     * versus 2131951942 there), so the two are not interchangeable.
     */
    public static int OverflowMenuStyle = 2130968577;
    /**
     * Its value 2130968654 is element 0 of R$styleable.rulerView, and several fields below appear
     * there too, such as unit at element 13; changing one here without that array makes the ruler
     * view's index fields point at the wrong attribute.
     */
    public static int backgroundColor = 2130968654;
    public static int data_no_tip = 2130968949;
    public static int defaultLabelText = 2130968955;
    public static int drawableBackground = 2130968979;
    public static int graduatedScaleBaseLength = 2130969114;
    public static int graduatedScaleWidth = 2130969115;
    public static int grayTextColor = 2130969116;
    public static int guideScaleTextSize = 2130969117;
    public static int icon_history_ic_delete = 2130969149;
    public static int icon_ic_project_sort = 2130969150;
    public static int icon_ic_search = 2130969151;
    public static int icon_ic_unselectall = 2130969152;
    public static int icon_ml_menu_gift = 2130969153;
    public static int icon_setting_ic_privacy = 2130969154;
    public static int icon_sidebar_ic_rate_for_us = 2130969155;
    public static int icon_sidebar_ic_ruler = 2130969156;
    public static int icon_sidebar_ic_ruler_2d = 2130969157;
    public static int icon_sidebar_ic_ruler_history = 2130969158;
    public static int icon_sidebar_ic_setting = 2130969159;
    public static int icon_sidebar_ic_theme = 2130969160;
    public static int icon_sidebar_icon_no_ad = 2130969161;
    public static int labelColor = 2130969222;
    public static int labelTextSize = 2130969224;
    public static int myAlertDialogCustom = 2130969470;
    public static int navIconColor = 2130969471;
    public static int navThemeStyle = 2130969472;
    public static int perfereceSummaryTextColor = 2130969517;
    public static int pointerColor = 2130969524;
    public static int pointerRadius = 2130969525;
    public static int pointerStrokeWidth = 2130969526;
    public static int popmenuStyle = 2130969528;
    public static int rl_menu_fuck_textColor = 2130969566;
    public static int roundRulerBg = 2130969570;
    public static int rulerMode = 2130969571;
    public static int rulerViewLine = 2130969572;
    public static int ruler_item_ic_more = 2130969573;
    public static int scaleColor = 2130969575;
    /**
     * Unlike scaleColor, this attribute is not in the R$styleable.rulerView array.
     */
    public static int scaleColor1 = 2130969576;
    public static int scaleCurrentColor = 2130969577;
    public static int settingDividerColor = 2130969594;
    public static int tbBackground = 2130969716;
    public static int toolbarBlackTheme = 2130969830;
    public static int toolbarSettingTheme = 2130969833;
    public static int unit = 2130969868;
    public static int whiteTextColor = 2130969890;

    private R$attr() {
    }
}
