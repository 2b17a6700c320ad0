/*
 * Holds integer identifiers of dimension resources; code resolves them through Resources dimension
 * lookups to get sizes in pixels for the current display. As elsewhere, the fields are non-final
 * statics and the class cannot be instantiated.
 */
package com.fenvaro.dalledor1;

public final class R$dimen {
    public static int activity_horizontal_margin = 2131165265;
    public static int activity_vertical_margin = 2131165266;
    /**
     * bubble_padding and its four side-specific entries each have their own identifier, so each
     * size is resolved separately from the others.
     */
    public static int bubble_padding = 2131165272;
    public static int bubble_padding_bottom = 2131165273;
    public static int bubble_padding_left = 2131165274;
    public static int bubble_padding_right = 2131165275;
    public static int bubble_padding_top = 2131165276;
    /**
     * Shares its name with R$color.display_border, but the values differ, so each must be read
     * from its own class.
     */
    public static int display_border = 2131165341;
    public static int display_gap = 2131165342;
    public static int display_padding = 2131165343;
    public static int fab_margin = 2131165345;
    public static int info_text = 2131165363;
    public static int label_text = 2131165367;
    public static int lcd_text = 2131165368;
    public static int level_border_height = 2131165369;
    public static int level_border_width = 2131165370;
    public static int lock_text = 2131165371;
    public static int marker_thickness = 2131165760;
    public static int nav_header_height = 2131165996;
    public static int nav_header_vertical_spacing = 2131165997;
    public static int per_label_text = 2131166013;
    public static int pro_buy_corner = 2131166014;
    public static int pro_buy_height = 2131166015;
    public static int pro_name_img = 2131166016;
    public static int pro_top_img = 2131166017;
    public static int sensor_gap = 2131166031;

    private R$dimen() {
    }
}
