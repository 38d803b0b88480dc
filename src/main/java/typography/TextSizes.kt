package typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes of the messaging toolbar: its title and the subtitle under it. */
object TextSizes {
    val title: TextUnit = 16.sp
    val subtitle: TextUnit = 12.sp
}
