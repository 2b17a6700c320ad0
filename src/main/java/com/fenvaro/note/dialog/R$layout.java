/*
 * Named integer layout resource ids, held in static fields of a class that cannot be instantiated.
 */
package com.fenvaro.note.dialog;

public final class R$layout {
    public static int dialog_bottom_menu = 2131492926;
    public static int dialog_edit_text = 2131492927;
    public static int dialog_text = 2131492930;

    private R$layout() {
    }
}
