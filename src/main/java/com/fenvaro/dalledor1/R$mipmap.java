/*
 * Holds integer identifiers of mipmap image resources, loaded through drawable lookups like the
 * entries in R$drawable.
 */
package com.fenvaro.dalledor1;

public final class R$mipmap {
    /**
     * Several entries come as a plain and a _night pair with separate values; this class holds no
     * switch between them, so the caller chooses which to load.
     */
    public static int history_ic_delete = 2131689472;
    public static int history_ic_delete_night = 2131689473;
    public static int ic_app_ad = 2131689474;
    public static int ic_app_ad_night = 2131689475;
    public static int ic_calibration = 2131689476;
    public static int ic_change = 2131689477;
    /**
     * Not the same resource as R$drawable.ic_close; the values 2131689478 and 2131230976 differ.
     */
    public static int ic_close = 2131689478;
    public static int ic_close_night = 2131689479;
    public static int ic_delete_text = 2131689480;
    public static int ic_launcher = 2131689481;
    public static int ic_lock = 2131689482;
    public static int ic_menu = 2131689483;
    public static int ic_menu_night = 2131689484;
    public static int ic_more = 2131689485;
    public static int ic_more_night = 2131689486;
    public static int ic_no_data_black = 2131689487;
    public static int ic_no_sound = 2131689488;
    public static int ic_search_night = 2131689489;
    public static int ic_select_all = 2131689490;
    public static int ic_select_all_night = 2131689491;
    public static int ic_sort_night = 2131689492;
    public static int ic_sound = 2131689493;
    public static int ic_unlock = 2131689494;
    public static int ic_unselectall = 2131689495;
    public static int ic_unselectall_night = 2131689496;
    public static int icon_back_night = 2131689497;

    private R$mipmap() {
    }
}
