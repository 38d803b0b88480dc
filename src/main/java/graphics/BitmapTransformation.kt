/*
 * Contract for turning one Bitmap into another, paired with a string key that names the
 * transformation.
 */
package graphics

import android.graphics.Bitmap

interface BitmapTransformation {
    fun transform(bitmap: Bitmap): Bitmap

    val cacheKey: String
}
