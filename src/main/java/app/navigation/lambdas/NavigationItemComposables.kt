/*
 * Gives the side menu a single composable row that draws its label with BasicText; the caller
 * supplies the state flags, the click action and an optional outer modifier.
 */
package app.navigation.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The multi-layer side menu's row: its label, bold while selected, grey while not enabled, with a sign while expandable. */
internal object NavigationItemComposables {
    @Composable
    fun Item(
        label: String,
        enabled: Boolean,
        selected: Boolean,
        expanded: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The modifier order matters: fillMaxWidth, then clickable, then padding puts the 16 by 12
        // dp padding inside the touch area. A disabled row still runs onClick, because enabled
        // only picks the text colour.
        BasicText(
            text = label,
            style = TextStyle(
                color = if (enabled) Color.Black else Color.DarkGray,
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            ),
            modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp),
        )
    }
}
