/*
 * Converts density-independent pixels to whole pixels from the context's display metrics, dropping
 * any fraction by the int cast.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
