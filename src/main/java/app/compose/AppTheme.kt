/*
 * Builds a Tokens of three Compose colours from the theme's colour resources, read afresh through
 * LocalContext on every access; current(), colors() and ThemeTokens.current all give the same
 * tokens.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.torlanix.R

/** The theme's colours for Compose screens, read from the theme's colour resources. */
object AppTheme {
    /**
     * contentColor and containerColor just return the content and background fields.
     */
    class Tokens(val content: Color, val background: Color, val indicatorColor: Color) {
        fun contentColor(): Color = content

        fun containerColor(): Color = background
    }

    object ThemeTokens {
        val current: Tokens
            @Composable
            @ReadOnlyComposable
            get() {
                val context = LocalContext.current
                // The sub theme colour serves as both the content and the indicator colour, and
                // the main theme colour as the background.
                val content = Color(ContextCompat.getColor(context, R.color.default_sub_theme_color))
                return Tokens(
                    content = content,
                    background = Color(ContextCompat.getColor(context, R.color.default_main_theme_color)),
                    indicatorColor = content,
                )
            }

        @Composable
        @ReadOnlyComposable
        fun colors(): Tokens = current
    }

    @Composable
    @ReadOnlyComposable
    fun current(): Tokens = ThemeTokens.current
}
