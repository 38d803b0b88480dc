/*
 * Maps a grid index to its ads item and asks itemSpan for that item's span. With FullSpanItemSpan,
 * every ad fills a line, and an index outside items throws.
 */
package pl

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import ql.AdsItem

class SpanLookup(
    itemSpan: FullSpanItemSpan,
    val items: List<AdsItem>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    val itemSpan: (LazyGridItemSpanScope, AdsItem) -> GridItemSpan = itemSpan

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = itemSpan.invoke(scope, items[index])
}
