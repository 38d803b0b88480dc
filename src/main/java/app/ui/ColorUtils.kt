package app.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * Returns [color] with its alpha channel multiplied by [alpha].
 *
 * For example, calling this method with `alpha` = 0.5 and `color` = 0xff0055aa,
 * returns `0x800055aa`.
 */
@ColorInt
internal fun withAlpha(alpha: Float, @ColorInt color: Int): Int =
    Color.argb((Color.alpha(color) * alpha).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

/**
 * Returns the raw data of the attribute. If the theme lacks it, the fresh TypedValue's data stays
 * 0.
 */
@ColorInt
internal fun Context.resolveThemeColor(@AttrRes resId: Int): Int {
    val typedValue = TypedValue()
    // resolveRefs = true follows references, so an attribute pointing at a color resource yields
    // the color, not its ID.
    theme.resolveAttribute(resId, typedValue, true)
    return typedValue.data
}
