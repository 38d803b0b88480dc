/*
 * Draws a string with Material 3 Text in the font family from AppBarDefaults.fontFamily(). In
 * inspection mode the family is null, so Text falls back to the default family from its style.
 */
package app.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.TextUnit

@Composable
fun IconText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalTextStyle.current.color,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    // The default color comes from the Material LocalTextStyle, and an Unspecified fontSize lets
    // Text take its size from its style.
    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontSize = fontSize,
        fontFamily = if (!LocalInspectionMode.current)
            AppBarDefaults.fontFamily()
        else
            null,
    )
}
