package app.theme

import res.ColorRes
import theme.AppTheme
import theme.ThemeSettings

/** The running theme's colours (theme.ThemeSettings), as colour ints. */
class ThemeConfig private constructor(private val settings: ThemeSettings) {
    /** The colour the theme draws its icons and bar content in. */
    fun mainColor(): Int = AppTheme.getInstance().getThemeColor(settings, ColorRes.default_sub_theme_color)

    companion object {
        @JvmStatic
        fun current(): ThemeConfig = ThemeConfig(ThemeSettings.current())
    }
}
