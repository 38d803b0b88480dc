/*
 * Renders one lazy-list row per index through WalletComposables.ListItem, marking it selected only
 * when selectedIndex is non-null and equal to the index, and reporting clicks with that index.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.WalletComposables

private class IndexedItemContent(
    private val items: List<ListItemModel>,
    private val selectedIndex: Int?,
    private val onItemClick: (Int) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = this.items[index]
        WalletComposables.ListItem(
            items = item,
            isSelected = this.selectedIndex?.let { index == it } ?: false,
            onItemClick = { onItemClick(index) }
        )
    }

}
