package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The tab row's per-tab state: the width of each tab's text, which the indicator takes. */
object TabCountState {
    /** One width per tab, 0 until the tab's text is laid out; kept while the count stays. */
    @Composable
    fun rememberIndicatorWidths(count: Int): SnapshotStateList<Dp> =
        remember(count) { List(count) { 0.dp }.toMutableStateList() }
}
