/*
 * Masks the night bits of uiMode; both "no" and "undefined" count as not night.
 */
package theme

import android.content.Context
import android.content.res.Configuration

object ThemeUtils {
    /** True while the night theme is in effect for this context. */
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
