package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** Sizes, the icon font and the click modifier that the app's top bars share. */
object AppBarDefaults {
    /** The icon glyphs are drawn in the default family, as the drawer's icon drawables are. */
    val iconFont: FontFamily = FontFamily.Default

    fun fontFamily(): FontFamily = iconFont

    /** A text size that stays [size] on screen whatever the user's font scale. */
    @Composable
    fun textSize(size: Dp): TextUnit = with(LocalDensity.current) { size.toSp() }

    @Composable
    fun dpToSp(size: Dp): TextUnit = textSize(size)

    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClick = onClick)
}
