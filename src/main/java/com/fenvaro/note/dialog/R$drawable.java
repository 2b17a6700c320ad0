/*
 * Named integer drawable resource ids. The private constructor keeps the class from being
 * instantiated outside itself.
 */
package com.fenvaro.note.dialog;

public final class R$drawable {
    public static int dialog_button_negative_ripple_color = 2131230909;
    public static int dialog_button_positive_ripple_color = 2131230910;
    public static int ic_edit_text_clean = 2131230981;

    private R$drawable() {
    }
}
