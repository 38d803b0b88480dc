/*
 * Renders the stored value at each lazy-list index as a StoredValueOptionItem.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class LazyItemsContent(
    private val items: List<StoredValueDisplay>,
    private val itemContent: (StoredValueDisplay) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The action is remembered per callback and item, so recomposition reuses it until either
        // changes.
        StoredValueOptionItem(
            item.displayString,
            remember(itemContent, item) { AmountSelectAction(itemContent, item) }
        )
    }
}
