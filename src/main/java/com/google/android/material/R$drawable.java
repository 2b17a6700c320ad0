/*
 * Holds named int constants, one per drawable resource name, which other code reads by field name
 * to identify a drawable. The class has only mutable static fields and a private constructor, so
 * it is used purely through static access and never instantiated. Values rise strictly in the same
 * order as the alphabetically sorted names, so no two fields share a value, but the sequence has
 * gaps between some neighbours.
 */
package com.google.android.material;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated, and
 * every read goes through the class name, for example R$drawable.mtrl_switch_track.
 */
public final class R$drawable {

    /**
     * These fields are static but not final, so they are not compile-time constants. Reading code
     * fetches the current value at run time instead of inlining it, and the fields cannot serve as
     * case labels in a switch statement. Any assignment to one changes what code reading it
     * afterwards sees. The abc_ run is contiguous: 79 fields from 0x7f080036 through 0x7f080084,
     * each exactly one above the field before it.
     */
    public static int abc_ab_share_pack_mtrl_alpha=0x7f080036;

    public static int abc_action_bar_item_background_material=0x7f080037;

    public static int abc_btn_borderless_material=0x7f080038;

    public static int abc_btn_check_material=0x7f080039;

    public static int abc_btn_check_material_anim=0x7f08003a;

    public static int abc_btn_check_to_on_mtrl_000=0x7f08003b;

    public static int abc_btn_check_to_on_mtrl_015=0x7f08003c;

    public static int abc_btn_colored_material=0x7f08003d;

    public static int abc_btn_default_mtrl_shape=0x7f08003e;

    public static int abc_btn_radio_material=0x7f08003f;

    public static int abc_btn_radio_material_anim=0x7f080040;

    public static int abc_btn_radio_to_on_mtrl_000=0x7f080041;

    public static int abc_btn_radio_to_on_mtrl_015=0x7f080042;

    public static int abc_btn_switch_to_on_mtrl_00001=0x7f080043;

    public static int abc_btn_switch_to_on_mtrl_00012=0x7f080044;

    public static int abc_cab_background_internal_bg=0x7f080045;

    public static int abc_cab_background_top_material=0x7f080046;

    public static int abc_cab_background_top_mtrl_alpha=0x7f080047;

    public static int abc_control_background_material=0x7f080048;

    public static int abc_dialog_material_background=0x7f080049;

    public static int abc_edit_text_material=0x7f08004a;

    public static int abc_ic_ab_back_material=0x7f08004b;

    public static int abc_ic_arrow_drop_right_black_24dp=0x7f08004c;

    public static int abc_ic_clear_material=0x7f08004d;

    public static int abc_ic_commit_search_api_mtrl_alpha=0x7f08004e;

    public static int abc_ic_go_search_api_material=0x7f08004f;

    public static int abc_ic_menu_copy_mtrl_am_alpha=0x7f080050;

    public static int abc_ic_menu_cut_mtrl_alpha=0x7f080051;

    public static int abc_ic_menu_overflow_material=0x7f080052;

    public static int abc_ic_menu_paste_mtrl_am_alpha=0x7f080053;

    public static int abc_ic_menu_selectall_mtrl_alpha=0x7f080054;

    public static int abc_ic_menu_share_mtrl_alpha=0x7f080055;

    public static int abc_ic_search_api_material=0x7f080056;

    public static int abc_ic_voice_search_api_material=0x7f080057;

    public static int abc_item_background_holo_dark=0x7f080058;

    public static int abc_item_background_holo_light=0x7f080059;

    public static int abc_list_divider_material=0x7f08005a;

    public static int abc_list_divider_mtrl_alpha=0x7f08005b;

    public static int abc_list_focused_holo=0x7f08005c;

    public static int abc_list_longpressed_holo=0x7f08005d;

    public static int abc_list_pressed_holo_dark=0x7f08005e;

    public static int abc_list_pressed_holo_light=0x7f08005f;

    public static int abc_list_selector_background_transition_holo_dark=0x7f080060;

    public static int abc_list_selector_background_transition_holo_light=0x7f080061;

    public static int abc_list_selector_disabled_holo_dark=0x7f080062;

    public static int abc_list_selector_disabled_holo_light=0x7f080063;

    public static int abc_list_selector_holo_dark=0x7f080064;

    public static int abc_list_selector_holo_light=0x7f080065;

    public static int abc_menu_hardkey_panel_mtrl_mult=0x7f080066;

    public static int abc_popup_background_mtrl_mult=0x7f080067;

    public static int abc_ratingbar_indicator_material=0x7f080068;

    public static int abc_ratingbar_material=0x7f080069;

    public static int abc_ratingbar_small_material=0x7f08006a;

    public static int abc_scrubber_control_off_mtrl_alpha=0x7f08006b;

    public static int abc_scrubber_control_to_pressed_mtrl_000=0x7f08006c;

    public static int abc_scrubber_control_to_pressed_mtrl_005=0x7f08006d;

    public static int abc_scrubber_primary_mtrl_alpha=0x7f08006e;

    public static int abc_scrubber_track_mtrl_alpha=0x7f08006f;

    public static int abc_seekbar_thumb_material=0x7f080070;

    public static int abc_seekbar_tick_mark_material=0x7f080071;

    public static int abc_seekbar_track_material=0x7f080072;

    public static int abc_spinner_mtrl_am_alpha=0x7f080073;

    public static int abc_spinner_textfield_background_material=0x7f080074;

    public static int abc_star_black_48dp=0x7f080075;

    public static int abc_star_half_black_48dp=0x7f080076;

    public static int abc_switch_thumb_material=0x7f080077;

    public static int abc_switch_track_mtrl_alpha=0x7f080078;

    public static int abc_tab_indicator_material=0x7f080079;

    public static int abc_tab_indicator_mtrl_alpha=0x7f08007a;

    public static int abc_text_cursor_material=0x7f08007b;

    public static int abc_text_select_handle_left_mtrl=0x7f08007c;

    public static int abc_text_select_handle_middle_mtrl=0x7f08007d;

    public static int abc_text_select_handle_right_mtrl=0x7f08007e;

    public static int abc_textfield_activated_mtrl_alpha=0x7f08007f;

    public static int abc_textfield_default_mtrl_alpha=0x7f080080;

    public static int abc_textfield_search_activated_mtrl_alpha=0x7f080081;

    public static int abc_textfield_search_default_mtrl_alpha=0x7f080082;

    public static int abc_textfield_search_material=0x7f080083;

    public static int abc_vector_test=0x7f080084;

    /**
     * The values jump here from 0x7f080084 to 0x7f08008d, a gap of 9. So adding 1 to one field
     * does not reliably give the next field's value, and each id must be read from its own field.
     */
    public static int avd_hide_password=0x7f08008d;

    public static int avd_show_password=0x7f08008e;

    /**
     * The eight btn_ fields form a contiguous run from 0x7f08009a through 0x7f0800a1, starting 12
     * above avd_show_password at 0x7f08008e.
     */
    public static int btn_checkbox_checked_mtrl=0x7f08009a;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f08009b;

    public static int btn_checkbox_unchecked_mtrl=0x7f08009c;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f08009d;

    public static int btn_radio_off_mtrl=0x7f08009e;

    public static int btn_radio_off_to_on_mtrl_animation=0x7f08009f;

    public static int btn_radio_on_mtrl=0x7f0800a0;

    public static int btn_radio_on_to_off_mtrl_animation=0x7f0800a1;

    /**
     * The five design_ fields run contiguously from 0x7f0800b7 through 0x7f0800bb, after a gap
     * from 0x7f0800a1 that skips 21 values.
     */
    public static int design_fab_background=0x7f0800b7;

    public static int design_ic_visibility=0x7f0800b8;

    public static int design_ic_visibility_off=0x7f0800b9;

    public static int design_password_eye=0x7f0800ba;

    public static int design_snackbar_background=0x7f0800bb;

    /**
     * The ic_ fields are not contiguous. This one is 0x7f0800f6, and the next is 0x7f0800f8,
     * leaving 0x7f0800f7 unassigned among these fields.
     */
    public static int ic_arrow_back_black_24=0x7f0800f6;

    public static int ic_call_answer=0x7f0800f8;

    public static int ic_call_answer_low=0x7f0800f9;

    public static int ic_call_answer_video=0x7f0800fa;

    public static int ic_call_answer_video_low=0x7f0800fb;

    public static int ic_call_decline=0x7f0800fc;

    public static int ic_call_decline_low=0x7f0800fd;

    public static int ic_clear_black_24=0x7f0800fe;

    public static int ic_clock_black_24dp=0x7f0800ff;

    /**
     * The value jumps from 0x7f0800ff to 0x7f08010c, skipping 12 values, although the names stay
     * in alphabetical order.
     */
    public static int ic_keyboard_black_24dp=0x7f08010c;

    public static int ic_m3_chip_check=0x7f08010d;

    public static int ic_m3_chip_checked_circle=0x7f08010e;

    public static int ic_m3_chip_close=0x7f08010f;

    /**
     * Another one-value gap: the field above is 0x7f08010f and this one is 0x7f080111.
     */
    public static int ic_mtrl_checked_circle=0x7f080111;

    public static int ic_mtrl_chip_checked_black=0x7f080112;

    public static int ic_mtrl_chip_checked_circle=0x7f080113;

    public static int ic_mtrl_chip_close_circle=0x7f080114;

    /**
     * This field sits at 0x7f08012a, 22 above ic_mtrl_chip_close_circle at 0x7f080114. The
     * following indeterminate_static at 0x7f080150 is a further 38 above it.
     */
    public static int ic_search_black_24=0x7f08012a;

    public static int indeterminate_static=0x7f080150;

    /**
     * The eleven m3_ fields run contiguously from 0x7f080154 through 0x7f08015e.
     */
    public static int m3_avd_hide_password=0x7f080154;

    public static int m3_avd_show_password=0x7f080155;

    public static int m3_bottom_sheet_drag_handle=0x7f080156;

    public static int m3_password_eye=0x7f080157;

    public static int m3_popupmenu_background_overlay=0x7f080158;

    public static int m3_radiobutton_ripple=0x7f080159;

    public static int m3_selection_control_ripple=0x7f08015a;

    public static int m3_tabs_background=0x7f08015b;

    public static int m3_tabs_line_indicator=0x7f08015c;

    public static int m3_tabs_rounded_line_indicator=0x7f08015d;

    public static int m3_tabs_transparent_background=0x7f08015e;

    /**
     * The material_ fields run contiguously from 0x7f080160 through 0x7f080169. The mtrl_ run
     * continues directly at 0x7f08016a, so ten plus thirty-seven fields sit in one unbroken block.
     */
    public static int material_cursor_drawable=0x7f080160;

    public static int material_ic_calendar_black_24dp=0x7f080161;

    public static int material_ic_clear_black_24dp=0x7f080162;

    public static int material_ic_edit_black_24dp=0x7f080163;

    public static int material_ic_keyboard_arrow_left_black_24dp=0x7f080164;

    public static int material_ic_keyboard_arrow_next_black_24dp=0x7f080165;

    public static int material_ic_keyboard_arrow_previous_black_24dp=0x7f080166;

    public static int material_ic_keyboard_arrow_right_black_24dp=0x7f080167;

    public static int material_ic_menu_arrow_down_black_24dp=0x7f080168;

    public static int material_ic_menu_arrow_up_black_24dp=0x7f080169;

    /**
     * The mtrl_ run covers 37 fields from 0x7f08016a through 0x7f08018e, each one above the
     * previous. The checkbox, icon and switch thumb names below are interleaved only by
     * alphabetical order, with no gaps inside this run.
     */
    public static int mtrl_bottomsheet_drag_handle=0x7f08016a;

    public static int mtrl_checkbox_button=0x7f08016b;

    public static int mtrl_checkbox_button_checked_unchecked=0x7f08016c;

    public static int mtrl_checkbox_button_icon=0x7f08016d;

    public static int mtrl_checkbox_button_icon_checked_indeterminate=0x7f08016e;

    public static int mtrl_checkbox_button_icon_checked_unchecked=0x7f08016f;

    public static int mtrl_checkbox_button_icon_indeterminate_checked=0x7f080170;

    public static int mtrl_checkbox_button_icon_indeterminate_unchecked=0x7f080171;

    public static int mtrl_checkbox_button_icon_unchecked_checked=0x7f080172;

    public static int mtrl_checkbox_button_icon_unchecked_indeterminate=0x7f080173;

    public static int mtrl_checkbox_button_unchecked_checked=0x7f080174;

    public static int mtrl_dialog_background=0x7f080175;

    public static int mtrl_dropdown_arrow=0x7f080176;

    public static int mtrl_ic_arrow_drop_down=0x7f080177;

    public static int mtrl_ic_arrow_drop_up=0x7f080178;

    public static int mtrl_ic_cancel=0x7f080179;

    public static int mtrl_ic_check_mark=0x7f08017a;

    public static int mtrl_ic_checkbox_checked=0x7f08017b;

    public static int mtrl_ic_checkbox_unchecked=0x7f08017c;

    public static int mtrl_ic_error=0x7f08017d;

    public static int mtrl_ic_indeterminate=0x7f08017e;

    public static int mtrl_navigation_bar_item_background=0x7f08017f;

    public static int mtrl_popupmenu_background=0x7f080180;

    public static int mtrl_popupmenu_background_overlay=0x7f080181;

    public static int mtrl_switch_thumb=0x7f080182;

    public static int mtrl_switch_thumb_checked=0x7f080183;

    public static int mtrl_switch_thumb_checked_pressed=0x7f080184;

    public static int mtrl_switch_thumb_checked_unchecked=0x7f080185;

    public static int mtrl_switch_thumb_pressed=0x7f080186;

    public static int mtrl_switch_thumb_pressed_checked=0x7f080187;

    public static int mtrl_switch_thumb_pressed_unchecked=0x7f080188;

    public static int mtrl_switch_thumb_unchecked=0x7f080189;

    public static int mtrl_switch_thumb_unchecked_checked=0x7f08018a;

    public static int mtrl_switch_thumb_unchecked_pressed=0x7f08018b;

    public static int mtrl_switch_track=0x7f08018c;

    public static int mtrl_switch_track_decoration=0x7f08018d;

    public static int mtrl_tabs_default_indicator=0x7f08018e;

    /**
     * This field continues the mtrl_ block by one to 0x7f08018f. The next field,
     * notification_action_background, jumps to 0x7f080192 and leaves two values unused.
     */
    public static int navigation_empty_icon=0x7f08018f;

    /**
     * The twelve notification_ fields run contiguously from 0x7f080192 through 0x7f08019d. The
     * notify_ field below extends that run to 0x7f08019e.
     */
    public static int notification_action_background=0x7f080192;

    public static int notification_bg=0x7f080193;

    public static int notification_bg_low=0x7f080194;

    public static int notification_bg_low_normal=0x7f080195;

    public static int notification_bg_low_pressed=0x7f080196;

    public static int notification_bg_normal=0x7f080197;

    public static int notification_bg_normal_pressed=0x7f080198;

    public static int notification_icon_background=0x7f080199;

    public static int notification_oversize_large_icon_bg=0x7f08019a;

    public static int notification_template_icon_bg=0x7f08019b;

    public static int notification_template_icon_low_bg=0x7f08019c;

    public static int notification_tile_bg=0x7f08019d;

    public static int notify_panel_notification_icon_bg=0x7f08019e;

    /**
     * The value leaps from 0x7f08019e to 0x7f0801c9, skipping 42 values, the largest gap in the
     * class.
     */
    public static int test_level_drawable=0x7f0801c9;

    /**
     * The two tooltip_ fields are 0x7f0801cb and 0x7f0801cc, leaving 0x7f0801ca unused after
     * test_level_drawable. The highest value in the class is therefore 0x7f0801cc and the lowest
     * 0x7f080036.
     */
    public static int tooltip_frame_dark=0x7f0801cb;

    public static int tooltip_frame_light=0x7f0801cc;

    /**
     * The empty private constructor makes any attempt to create an instance from outside the class
     * fail at compile time, matching the purely static use of the fields above.
     */
    private R$drawable() {
    }
}
