/*
 * Named integer view ids. The fields are static but not final, so readers get each value at
 * runtime instead of having it inlined when compiled.
 */
package com.fenvaro.note.dialog;

public final class R$id {
    public static int clean_iv = 2131296448;
    public static int content_tv = 2131296466;
    public static int dialog_cancel_bt = 2131296494;
    public static int dialog_neutral_bt = 2131296497;
    public static int dialog_ok_bt = 2131296498;
    public static int edit_text = 2131296523;
    public static int title_tv = 2131297016;

    private R$id() {
    }
}
