package h6

import android.content.Context
import android.graphics.drawable.Drawable

/** The icon font's glyph of a string resource as a drawable (theme.DrawableIcons draws it). */
object DrawableIcons {
    @JvmStatic
    fun getIcon(context: Context, iconRes: Int, color: Int): Drawable =
        theme.DrawableIcons.createIconDrawable(context, iconRes, null, null, 0, color, 0, 255)
}
