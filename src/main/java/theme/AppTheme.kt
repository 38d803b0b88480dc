package theme

import androidx.core.content.ContextCompat

/** Looks up the theme's colours. */
class AppTheme private constructor() {
    /** The colour that [colorRes] names in the theme's resources. */
    fun getThemeColor(settings: ThemeSettings, colorRes: Int): Int = ContextCompat.getColor(settings.context, colorRes)

    companion object {
        private val instance = AppTheme()

        @JvmStatic
        fun getInstance(): AppTheme = instance
    }
}
