/*
 * Handles a tap on a card. For an item the view model marks as favorite, it first shows a
 * confirmation dialog that does the selection; otherwise it selects the item at once.
 */
package app.productcard

import android.view.View
import cardviewmodel.ProductCardViewModel
import com.torlanix.product.DialogHelper
import listener.ItemClickListener

class ItemViewClickListener(
    private val viewModel: ProductCardViewModel,
    private val position: Int,
    private val holder: ProductItemBinder,
    private val listener: ItemClickListener,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (viewModel.isFavorite(position)) {
            DialogHelper.showConfirmDialog(holder.context, DialogConfirmListener(viewModel, position, listener))
        } else {
            viewModel.selectItem(position) { i, info ->
                listener.onItemClick(i, info)
            }
        }
    }
}
