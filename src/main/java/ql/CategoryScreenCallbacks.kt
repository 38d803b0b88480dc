package ql

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torlanix.category.CategoryOrder
import pl.DisplayMode
import sort.SortMode

/** The list screen's order (read and changed) and how its cards are laid out. */
class CategoryScreenCallbacks(
    val categoryOrder: State<CategoryOrder>,
    val onSortModeClick: (SortMode) -> Unit,
    val displayMode: MutableState<DisplayMode>,
)
