/*
 * Converts dp to pixels and back with a display's metrics, rounding each result to whole pixels.
 */
package uikit;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Converts between dp and pixels. */
public final class DpUtil {
    private DpUtil() {
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int pxToDp(int px, DisplayMetrics metrics) {
        // For example, 300 px at density 2.0 gives 150 dp.
        return Math.round(px / metrics.density);
    }
}
