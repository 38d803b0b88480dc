/*
 * Renders one lazy list item by taking the item at the given index, drawing it through the
 * supplied content lambda and measuring it with a policy built from the box scope, index, key list
 * and shared selected-index state.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Layout

class LazyItemContent(
    private val items: List<Any>,
    private val itemContent: @Composable (Int, Any) -> Unit,
    private val boxScope: BoxWithConstraintsScope,
    private val keys: List<Any>,
    private val selectedState: MutableState<Int>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside the list throws here.
        val item = items[index]
        val measurePolicy = ItemMeasurePolicy(boxScope, index, keys, selectedState)
        Layout(
            content = { itemContent(index, item) },
            measurePolicy = measurePolicy
        )
    }
}
