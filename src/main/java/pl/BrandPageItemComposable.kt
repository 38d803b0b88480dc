/*
 * Renders the brand page header as one lazy grid item. It holds the view model, both callback
 * sets, the filter state and the title. On each composition it passes them to
 * ProductBrandComponents.Header, with a HasItemsProvider around the view model so the header can
 * ask whether products are loaded.
 */
package pl

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ol.ProductListViewModel
import ql.BrandFilterState
import ql.CategoryScreenCallbacks
import ql.CategoryTreeCallbacks

class BrandPageItemComposable(
    viewModel: ProductListViewModel,
    treeCallbacks: CategoryTreeCallbacks,
    filterState: BrandFilterState,
    screenCallbacks: CategoryScreenCallbacks,
    title: String,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    val title: String = title
    val filterState: BrandFilterState = filterState
    val screenCallbacks: CategoryScreenCallbacks = screenCallbacks
    val treeCallbacks: CategoryTreeCallbacks = treeCallbacks
    val viewModel: ProductListViewModel = viewModel

    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        // When this changed-flag test passes and the composer is skipping, the group is skipped
        // and Header is not called again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are emitted only while a trace is running, and the same check pairs the
            // start with the end.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1027816353,
                    changed,
                    -1,
                    "com.torlanix.productbrand.category.ui.ProductBrandPageView.<anonymous>.<anonymous>.<anonymous> (ProductBrandPageView.kt:113)",
                )
            }
            // HasItemsProvider is built anew on each composition and reads viewModel.products only
            // when it is invoked.
            ProductBrandComponents.Header(
                null,
                title,
                filterState,
                screenCallbacks,
                treeCallbacks,
                HasItemsProvider(viewModel),
                composer,
                512,
                1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
