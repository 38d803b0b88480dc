/*
 * Spans each ads item across the full line, whatever the item holds.
 */
package pl

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import ql.AdsItem

object FullSpanItemSpan : (LazyGridItemSpanScope, AdsItem) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        item: AdsItem,
    ): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
