/*
 * Named integer color resource ids. The fields are static but not final, so they are not
 * compile-time constants.
 */
package com.fenvaro.note.dialog;

public final class R$color {
    public static int base_dialog_button_ripple_color = 2131099681;
    public static int base_dialog_negative_button_text_color = 2131099682;
    public static int base_dialog_title_text_color = 2131099683;
    public static int main_color = 2131100233;

    private R$color() {
    }
}
