package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.activity.handlers.AppGlobals
import com.torlanix.R

/** Looks up the theme's colours and puts them on buttons. */
class AppTheme private constructor() {
    /** The colour that [colorRes] names in the theme's resources. */
    fun getThemeColor(settings: ThemeSettings, colorRes: Int): Int = ContextCompat.getColor(settings.context, colorRes)

    /** The text colour of a primary button. */
    fun getPrimaryBtnTextColor(): Int = Color.WHITE

    /** A primary button's background: a rounded shape in the theme's colour. */
    fun getPrimaryBtnStyle(context: Context): Drawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.default_sub_theme_color))
        cornerRadius = 4 * context.resources.displayMetrics.density
    }

    /** A button in the theme's colour. */
    fun applyTo(button: TextView) {
        button.background?.setTint(ContextCompat.getColor(button.context, R.color.default_sub_theme_color))
        button.setTextColor(Color.WHITE)
    }

    /** A button in the theme's colour that takes clicks. */
    fun enable(button: TextView) {
        applyTo(button)
        button.isEnabled = true
    }

    /** A greyed button that takes no clicks. */
    fun disable(button: TextView) {
        button.background?.setTint(Color.parseColor("#dddddd"))
        button.setTextColor(Color.WHITE)
        button.isEnabled = false
    }

    /** The theme's colour [name] (a colour resource theme_NAME), else [default]. */
    fun getThemeColor(default: Int, colorRes: Int, name: String): Int {
        val context = AppGlobals.context
        val id = context.resources.getIdentifier("theme_$name", "color", context.packageName)
        return if (id != 0) ContextCompat.getColor(context, id) else default
    }

    /** The theme's regular (price) colour, else [default]. */
    fun getRegularColor(default: Int): Int = getThemeColor(default, 0, "regularColor")

    /** The theme's colour for a button or text of the UI kit (theme_ui_default), else [default]. */
    fun resolveColor(default: Int): Int = getThemeColor(default, 0, "ui_default")

    companion object {
        private val instance = AppTheme()

        @JvmStatic
        fun current(): AppTheme = instance

        @JvmStatic
        fun getInstance(): AppTheme = instance
    }
}
