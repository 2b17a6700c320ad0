package app.store

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

import notebinding.DialogEditTextBinding

class TaskRunner(@JvmField val task: Any?,
                 @JvmField val params: Any?,
                 @JvmField val state: Int
) : Runnable {

    // state selects which deferred action runs on the captured task and params
    override fun run() {
        // Case 0 is the one left; task and params are cast to its types, and a mismatched
        // pairing throws ClassCastException.
        when (state) {
            0 -> {
                params as DialogEditTextBinding
                with(task as AppCompatEditText) {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    // Caret goes to the end of the text, or to 0 when text is null.
                    setSelection(text?.length ?: 0)
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                        toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
                        showSoftInput(params.editText, 0)
                    }
                }
            }
        }
    }
}
