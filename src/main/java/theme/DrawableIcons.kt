package theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue

/** Icons drawn from the glyph that a string resource holds. */
object DrawableIcons {
    private const val DEFAULT_SIZE_DP = 24f

    /**
     * The glyph of [iconRes] in [color] (the pressed state: the glyph of [pressedIconRes], else the
     * same, in [pressedColor], else [color], at [pressedAlpha]); [sizePx] 0 gives 24dp.
     */
    @JvmStatic
    fun createIconDrawable(
        context: Context,
        iconRes: Int,
        pressedIconRes: Int?,
        typeface: Typeface?,
        sizePx: Int,
        color: Int,
        pressedColor: Int,
        pressedAlpha: Int,
    ): Drawable {
        val size = if (sizePx > 0) sizePx else
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP, context.resources.displayMetrics).toInt()
        val normal = glyph(context, context.getString(iconRes), typeface, size, color, 255)
        val pressed = glyph(
            context, context.getString(pressedIconRes ?: iconRes), typeface, size,
            if (pressedColor != 0) pressedColor else color, pressedAlpha,
        )
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(), normal)
        }
    }

    /** The glyph of [iconId] in the colour [tint], at the default size. */
    @JvmStatic
    fun tintedDrawable(context: Context, iconId: Int, tint: Int): Drawable =
        createIconDrawable(context, iconId, null, null, 0, tint, 0, 255)

    private fun glyph(context: Context, text: String, typeface: Typeface?, size: Int, color: Int, alpha: Int): BitmapDrawable {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.alpha = alpha
            this.typeface = typeface
            textSize = size * 0.8f
            textAlign = Paint.Align.CENTER
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f
        Canvas(bitmap).drawText(text, size / 2f, baseline, paint)
        return BitmapDrawable(context.resources, bitmap)
    }
}
