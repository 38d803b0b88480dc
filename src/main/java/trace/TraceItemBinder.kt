package trace

import com.torlanix.productcard.view.ProductCardListView
import w8.TraceItem

/** Shows one favourite on its product card. */
interface TraceItemBinder {
    val productCardView: ProductCardListView
    fun bind(traceItem: TraceItem)
}
