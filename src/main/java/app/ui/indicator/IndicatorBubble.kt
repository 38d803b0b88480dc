/*
 * Draws a circular bubble holding a hint text, with its vertical position set by a pixel offset.
 * Both hint and offsetY are lambdas, so they are read only when this composes.
 */
package app.ui.indicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ColorDefaults

@Composable
fun Bubble(
    modifier: Modifier = Modifier,
    hint: () -> String,
    size: Dp = 36.dp,
    offsetY: () -> Float
) {
    val density = LocalDensity.current
    // The pixel offset is turned into dp and half the size is subtracted, so the bubble's centre
    // sits on offsetY. For example, 100px at density 2 gives 50dp − 18dp = 32dp.
    Surface(
        modifier = modifier.size(size).offset(
            y = with(density) { offsetY().toDp() } - size / 2
        ),
        shape = CircleShape,
        color = ColorDefaults.bubbleColor,
        border = null,
        elevation = 0.dp,
        content = {
            Box(contentAlignment = Alignment.Center) {
                // Converting 16.dp to sp keeps the text at 16dp whatever the font scale is.
                Text(
                    text = hint(),
                    color = Color.White,
                    fontSize = with(density) { 16.dp.toSp() }
                )
            }
        }
    )
}
