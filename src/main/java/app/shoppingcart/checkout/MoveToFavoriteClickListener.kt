/*
 * Dialog click handler that refreshes the fragment's item list, logs a move-to-favorite analytics
 * event, then asks the presenter to update the item at the position with the wrapper.
 */
package app.shoppingcart.checkout

import analytics.Analytics
import android.content.DialogInterface
import cartitem.ItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import shoppingcartres.StringRes2

class MoveToFavoriteClickListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val wrapper: ItemWrapper,
    private val position: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.refreshItemList()
        Analytics.getInstance().sendGaEvent(
            fragment.getString(StringRes2.ga_category_shoppingcart),
            fragment.getString(StringRes2.ga_btn_press),
            fragment.getString(StringRes2.ga_lable_shoppingcart_saleitem_move_to_fav)
        )
        // Uses the position and wrapper captured when the listener was built.
        fragment.getPresenter().updateItem(position, wrapper)
    }
}
