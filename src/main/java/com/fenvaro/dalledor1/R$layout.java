/*
 * Holds integer identifiers of layout resources; passing one to setContentView or a LayoutInflater
 * builds that layout's view tree.
 */
package com.fenvaro.dalledor1;

public final class R$layout {
    public static int activity_beeline_ruler = 2131492892;
    public static int activity_cycle_ruler = 2131492893;
    public static int activity_flat_ruler = 2131492895;
    public static int activity_main = 2131492900;
    public static int activity_remove_ads = 2131492904;
    public static int activity_ruler_model = 2131492905;
    public static int activity_settings = 2131492906;
    public static int dialog_level_display_type = 2131492928;
    public static int dialog_level_viscosity = 2131492929;
    public static int dialog_theme = 2131492931;
    public static int item_rv_r_m = 2131492940;
    /**
     * layout_meun_theme is a separate layout from dialog_theme above, with its own value
     * 2131492952.
     */
    public static int layout_meun_theme = 2131492952;
    public static int layout_ruler_edit = 2131492954;
    public static int nav_header_main = 2131493010;
    public static int perferece_style = 2131493017;
    /**
     * Each popup_* layout is inflated on its own; the popup_* view ids in R$id are distinct values
     * and cannot stand in for these.
     */
    public static int popup_cycle_ruler_save = 2131493019;
    public static int popup_project_item_more = 2131493020;
    public static int popup_project_toolbar_more = 2131493021;
    public static int popup_ruler_unit = 2131493022;

    private R$layout() {
    }
}
