package font

import android.content.Context
import android.graphics.Typeface

/**
 * The app's icon font. Its font file is not part of this build, so glyph text is drawn in the
 * default typeface.
 */
object IconFont {
    @JvmStatic
    fun getTypeface(context: Context): Typeface = Typeface.DEFAULT
}
