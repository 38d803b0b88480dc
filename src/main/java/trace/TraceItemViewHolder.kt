/*
 * Binds a TraceItem to the product card in a list row. The item's trace id is stored, shown as the
 * content description, and passed with the item to the click callback.
 */
package trace

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.productcard.view.ProductCardListView
import app.activity.handlers.ResId
import viewutils.ViewUtils
import w8.TraceItem

class TraceItemViewHolder(
    itemView: View,
    private val onItemClick: (TraceItem, Int) -> Unit,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : BaseViewHolder(itemView), TraceItemBinder {

    override val productCardView: ProductCardListView = itemView.requireViewById(ResId.trace_product_card)

    private var traceId: Int = 0

    init {
        ViewUtils.setupItemView(productCardView)
    }

    override fun bind(traceItem: TraceItem) {
        // A missing trace id becomes 0, so such rows have the content description "0" and report 0
        // on click.
        val productId = traceItem.traceId ?: 0
        this.traceId = productId

        productCardView.apply {
            contentDescription = productId.toString()
            // The listener is replaced on every bind, so a recycled row reports only its latest
            // item.
            setOnClickListener { onItemClick(traceItem, traceId) }
        }
    }

}
