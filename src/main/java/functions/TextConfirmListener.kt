/*
 * Functional interface that lets a caller react to the text confirmed in an EditTextDialog, with
 * the dialog also passed in.
 */
package functions

import com.fenvaro.note.dialog.EditTextDialog

/** The confirm hook of an EditTextDialog: gets the dialog and the entered text. */
fun interface TextConfirmListener {
    fun onConfirm(dialog: EditTextDialog, text: String)
}
