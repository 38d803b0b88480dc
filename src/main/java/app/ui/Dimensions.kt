/*
 * Resolves the first attribute of the given array against the current theme as a pixel size,
 * returning 0 when it is unset, and recycles the typed array after reading it.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import androidx.annotation.Dimension

@Dimension
internal fun Context.getThemeDimensionPixelSize(dimensionAttr: IntArray): Int {
    @SuppressLint("Recycle")
    val dimensionA = obtainStyledAttributes(TypedValue().data, dimensionAttr)
    return dimensionA.getDimensionPixelSize(0, 0).also {
        dimensionA.recycle()
    }
}
