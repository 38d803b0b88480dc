/*
 * A sign-in button whose label comes from the caller and whose colours come from resources.
 */
package app.login.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.torlanix.R

/** The shop's third-party sign-in button: the text the shop set, outlined in the theme's colour. */
class ThirdPartyLoginMode(private val context: Context, private val text: String) : loginmode.LoginAppMode {
    override fun getText(): CharSequence = text

    override fun getTextColor(): Int = ContextCompat.getColor(context, R.color.default_sub_theme_color)

    override fun getBackground(): Drawable = GradientDrawable().apply {
        setColor(Color.WHITE)
        // Stroke width is the density truncated, at least 1px: density 0.75 gives 1, 2.625 gives
        // 2; its colour matches the text.
        setStroke((context.resources.displayMetrics.density).toInt().coerceAtLeast(1), getTextColor())
        // Same 4dp corner radius, converted to pixels.
        cornerRadius = 4 * context.resources.displayMetrics.density
    }

    override fun getIcon(): Int = 0
}
