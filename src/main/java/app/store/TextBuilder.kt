/*
 * Mutable holder of a TextDialog's settings; both texts start null and the title colour starts
 * black.
 */
package app.store

import android.graphics.Color

/** Settings of a TextDialog: its title, the colour of its text and its message. */
class TextBuilder {
    @JvmField var title: String? = null
    @JvmField var titleColor: Int = Color.BLACK
    @JvmField var message: String? = null
}
