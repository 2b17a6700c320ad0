/*
 * Named integer style ids for negative, neutral and positive button styles, which take three
 * consecutive ascending values.
 */
package com.fenvaro.note.dialog;

public final class R$style {
    public static int BaseDialogFragment_ButtonStyle_Negative = 2131951906;
    public static int BaseDialogFragment_ButtonStyle_Neutral = 2131951907;
    public static int BaseDialogFragment_ButtonStyle_Positive = 2131951908;

    private R$style() {
    }
}
