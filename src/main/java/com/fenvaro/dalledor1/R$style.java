/*
 * Holds integer identifiers of style and theme resources, passed to setTheme, dialog builders or
 * view constructors to apply a style.
 */
package com.fenvaro.dalledor1;

public final class R$style {


    public static int AlertDialogCustom = 2131951618;

    public static int AppTheme_AppBarOverlay = 2131951628;


    public static int AppTheme_PopupOverlay = 2131951629;

    public static int CustomAlertDialogBlackTheme = 2131951912;

    public static int CustomAlertDialogTheme = 2131951913;
    /**
     * DayTheme and NightTheme are separate themes; applying one through setTheme has to happen
     * before views are inflated for it to take effect.
     */
    public static int DayTheme = 2131951914;

    public static int Level = 2131951917;

    public static int Level_NoTitle = 2131951918;

    public static int MyCheckBox = 2131951939;
    public static int MyCheckBoxNight = 2131951940;

    public static int NightTheme = 2131951941;

    /**
     * Differs from R$attr.OverflowMenuStyle: this is the style itself, that is an attribute, with
     * values 2131951942 and 2130968577.
     */
    public static int OverflowMenuStyle = 2131951942;

    public static int OverflowMenuStyleNight = 2131951943;
    public static int Promotion_Dialog_ExitAds = 2131951961;

    public static int Promotion_Dialog_Rate = 2131951964;
    public static int Toolbar_TitleText = 2131952397;
    public static int alertDialogTheme = 2131952782;

    public static int popmenuStyleDay = 2131952785;
    public static int popmenuStyleNight = 2131952786;
    public static int privacyToolbarTheme = 2131952787;

    public static int setting_toolbar_theme = 2131952788;

    public static int setting_toolbar_theme_night = 2131952789;


    private R$style() {
    }
}
