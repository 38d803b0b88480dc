/*
 * A fixed-style sign-in button built in code rather than from the theme.
 */
package app.login.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import loginmode.LoginAppMode
import loginres.R

/** The Facebook sign-in button: Facebook's blue with white text. */
class FacebookLoginMode(private val context: Context) : LoginAppMode {
    override fun getText(): CharSequence = context.getString(R.string.login_with_facebook)

    override fun getTextColor(): Int = Color.WHITE

    override fun getBackground(): Drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#1877F2"))
        // Corners are 4dp in pixels: density 2.0 gives an 8px radius.
        cornerRadius = 4 * context.resources.displayMetrics.density
    }

    /**
     * Zero is not a valid resource id, so no icon is given.
     */
    override fun getIcon(): Int = 0
}
