package composeutil

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A dp size as sp, so the text keeps its size whatever the user's font scale. */
@Composable
fun Dp.toSp(): TextUnit = (value / LocalDensity.current.fontScale).sp

/** A list row that takes taps while [enabled]. */
fun Modifier.itemClickable(enabled: Boolean, onClick: () -> Unit): Modifier = clickable(enabled = enabled, onClick = onClick)

/**
 * The app's icon font. Its font file is not part of this build, so the glyphs' text is drawn in
 * the default family.
 */
@Composable
fun iconFontFamily(): FontFamily = FontFamily.Default
