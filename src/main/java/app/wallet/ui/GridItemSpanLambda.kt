/*
 * Provides a lazy grid span equal to the scope's maxLineSpan, so any item using it fills a whole
 * line of the grid.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object GridItemSpanLambda : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(p1.maxLineSpan)
    }
}
