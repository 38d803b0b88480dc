/*
 * Builds the rows of a lazy list. For each index it takes the matching NavigationItem and renders
 * it as a navigation row. Expandable items keep their own enabled flag and are marked selected
 * only at level 2. Leaf items are always drawn selected and disabled. Any other item type renders
 * nothing. Clicks on either kind call itemContent with that item's state and payload.
 */
package app.navigation.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.navigation.AnalyticsPayload
import app.navigation.NavigationItem
import app.navigation.NavigationState

internal class IndexedItemsComposable(
    private val items: List<NavigationItem>,
    private val itemContent: (itemState: NavigationState, analyticsPayload: AnalyticsPayload) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        when (val item = items[index]) {
            is NavigationItem.ExpandableNavigationItem -> {
                // For example, an item at level 1 renders unselected and one at level 2 renders
                // selected.
                val selected = item.level == 2
                NavigationItemComposables.Item(
                    label = item.label,
                    enabled = item.enabled,
                    selected = selected,
                    expanded = item.expanded,
                    onClick = { itemContent(item.state, item.payload) }
                )
            }

            is NavigationItem.LeafNavigationItem -> {
                // Leaf rows are fixed as selected and disabled, whatever flags the item carries.
                NavigationItemComposables.Item(
                    label = item.label,
                    enabled = false,
                    selected = true,
                    expanded = item.expanded,
                    onClick = { itemContent(item.state, item.payload) }
                )
            }

            else -> {}
        }
    }
}
