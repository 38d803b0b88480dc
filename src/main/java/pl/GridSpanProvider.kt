/*
 * Chooses each product item's grid width from the shared display mode state. The state is read on
 * every call, so a mode change alters the spans that follow.
 */
package pl

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.addtocart.ListItem

class GridSpanProvider(state: MutableState<DisplayMode>) : (LazyGridItemSpanScope, Int, ListItem) -> GridItemSpan {
    val displayMode: State<DisplayMode> = state

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
        item: ListItem,
    ): GridItemSpan {
        // Grid cards take a single cell; every other mode fills the whole line.
        val span = when (displayMode.value) {
            // With maxLineSpan 2, Grid gives span 1 and two cards per line, while any other mode
            // gives 2.
            DisplayMode.Grid -> 1
            else -> scope.maxLineSpan
        }
        return GridItemSpan(span)
    }
}
