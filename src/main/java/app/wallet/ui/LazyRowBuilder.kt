package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class LazyRowBuilder(
    private val items: List<Any>,
    private val itemContent: @Composable (Int, Any) -> Unit,
    private val boxScope: BoxWithConstraintsScope,
    private val indexState: MutableState<Int>
) : Function1<LazyListScope, Unit> {
    /**
     * Items get key null, so Compose keys them by position; content type comes from ListItemGetter
     * over the same list.
     */
    override fun invoke(listScope: LazyListScope) {
        // The item list is also handed to each item as the list its measure policy works on.
        val content = LazyItemContent(items, itemContent, boxScope, items, indexState)
        listScope.items(
            count = items.size,
            key = null,
            contentType = ListItemGetter(items),
            itemContent = { index -> content(this, index) }
        )
    }
}
