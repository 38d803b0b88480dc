/*
 * Composable pieces of the brand page header, each taking an explicit Composer and changed flags
 * and running through callComposable. Header stacks the brand filter entry over a row with the
 * category entry, the sort-order label and the layout toggle. State is read from BrandFilterState,
 * CategoryScreenCallbacks and CategoryTreeCallbacks. Taps open sheets through the Shower classes,
 * which get the hosting activity, so every entry must be composed inside an AppCompatActivity.
 */
package pl

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import ql.BrandFilterState
import ql.CategoryScreenCallbacks
import ql.CategoryTreeCallbacks

/** The brand page's header: the brand, its filter, its category tree, the order and the layout. */
object ProductBrandComponents {
    /**
     * A null modifier means a plain Modifier. hasItems stays a function, so the sheets receive it
     * unevaluated rather than a value fixed at composition.
     */
    fun Header(
        modifier: Modifier?,
        title: String,
        filterState: BrandFilterState,
        screenCallbacks: CategoryScreenCallbacks,
        treeCallbacks: CategoryTreeCallbacks,
        hasItems: () -> Boolean,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = callComposable(composer, changed) {
        // The cast throws ClassCastException when the composition's context is not an
        // AppCompatActivity itself.
        val activity = LocalContext.current as AppCompatActivity
        Column(modifier ?: Modifier) {
            // The selected brand id is read here and passed as a plain Int, so the filter sheet
            // opens with the id from the last composition.
            BrandFilterEntry(title, filterState, filterState.selectedBrandId.value, hasItems, currentComposer, 0)
            Row {
                // The tree's callbacks do the selecting; the header keeps nothing of its own.
                CategoryTreeEntry(treeCallbacks, true, { _: CategoryTreeItem -> }, currentComposer, 0)
                // A new CategoryProvider is built on each composition to read the current sort
                // order from screenCallbacks.
                val order = CategoryProvider(screenCallbacks).invoke()
                Text(
                    stringResource(order.orderType.resourceId),
                    Modifier.padding(8.dp).clickable { OrderSheetShower(hasItems, activity, order, SortModeClickHandler(screenCallbacks)).invoke() },
                )
                // Keeps the state object rather than its value, so the click lambda can write the
                // next layout back into it.
                val mode = screenCallbacks.displayMode
                // The when covers every DisplayMode, so adding a mode fails to compile until it
                // gets a label. For example, List has ordinal 1, so (1 + 1) % 3 = 2 and a tap
                // moves to Big.
                Text(
                    stringResource(
                        when (mode.value) {
                            DisplayMode.Grid -> R.string.brand_page_display_grid
                            DisplayMode.List -> R.string.brand_page_display_list
                            DisplayMode.Big -> R.string.brand_page_display_big
                        },
                    ),
                    // Each tap moves to the next layout: grid, list, big, grid again.
                    Modifier.padding(8.dp).clickable { mode.value = DisplayMode.values()[(mode.value.ordinal + 1) % DisplayMode.values().size] },
                )
            }
        }
    }

    /** The brand's name; a tap opens the brand filter sheet. */
    fun BrandFilterEntry(
        title: String,
        filterState: BrandFilterState,
        selectedId: Int,
        hasItems: () -> Boolean,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer, changed) {
        val activity = LocalContext.current as AppCompatActivity
        // The sheet gets selectedId as it was passed in, the brand selected when this entry was
        // last composed.
        Text(title, Modifier.padding(8.dp).clickable { BrandFilterSheetShower(title, selectedId, filterState, activity).invoke() })
    }

    /** The category shown (or all); a tap, while [enabled], opens the category tree sheet. */
    fun CategoryTreeEntry(
        callbacks: CategoryTreeCallbacks,
        enabled: Boolean,
        onItemSelected: (CategoryTreeItem) -> Unit,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer, changed) {
        val activity = LocalContext.current as AppCompatActivity
        // The label is the category whose id equals the selected id; when no category matches,
        // including when none is selected, it shows the all-categories string.
        val selected = callbacks.categories.value.firstOrNull { it.id == callbacks.selectedCategoryId.value }
        Text(
            selected?.name ?: stringResource(R.string.brand_page_all_categories),
            Modifier.padding(8.dp).clickable(enabled) { CategoryTreeSheetShower(activity, onItemSelected, callbacks).invoke() },
        )
    }
}
