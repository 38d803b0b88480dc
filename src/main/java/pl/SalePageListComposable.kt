/*
 * Renders the sale page list header as one lazy grid item. It passes whether the keyword is empty
 * and the product count to SalePageListHeader.Header.
 */
package pl

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class SalePageListComposable(
    isKeywordEmpty: IsEmptyKeywordProvider,
    val productCount: State<Int>,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    val isKeywordEmpty: () -> Boolean = isKeywordEmpty

    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        // When this flag test passes and the composer is skipping, the header is not recomposed.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    230920874,
                    changed,
                    -1,
                    "com.torlanix.productbrand.category.ui.productBrandSalePageListView.<anonymous> (ProductBrandSalePageListView.kt:100)",
                )
            }
            // Both values are read during composition, so reading productCount.value here ties
            // recomposition to that state.
            SalePageListHeader.Header(isKeywordEmpty.invoke(), composer, productCount.value, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
