/*
 * Wraps Compose content in a text style that uses the FontIds.custom_font family on top of the
 * current LocalTextStyle when the app config enables the custom font. Otherwise the content
 * renders unchanged. The two setNyThemeContent extensions let an activity or a ComposeView set its
 * content through this wrapper.
 */
package app.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import com.torlanix.base.config.AppConfig
import app.activity.handlers.FontIds

@Composable
fun NyTheme(content: @Composable () -> Unit) {
    // The flag is read each time NyTheme runs, so the font choice follows the config at
    // composition time.
    if (AppConfig.getInstance().getSettings().getFeatures().isCustomFontEnabled()) {
        val fontFamily = FontFamily(
            LocalContext.current.resources.getFont(FontIds.custom_font)
        )
        val customTextStyle = LocalTextStyle.current.copy(fontFamily = fontFamily)
        // Provide the style to both Material 3 and Material components.
        ProvideTextStyle(customTextStyle) {
            androidx.compose.material.ProvideTextStyle(customTextStyle) {
                content()
            }
        }
    } else {
        content()
    }
}

fun ComponentActivity.setNyThemeContent(
    content: @Composable () -> Unit
) {
    setContent {
        NyTheme(content)
    }
}

fun ComposeView.setNyThemeContent(
    content: @Composable () -> Unit
) {
    setContent {
        NyTheme(content)
    }
}
