/*
 * Dialog click handler for removing a sale item: it refreshes the fragment's item list, logs the
 * remove analytics event, then calls the presenter's changeItemQuantity with the position and the
 * wrapper.
 */
package app.shoppingcart.checkout

import analytics.Analytics
import android.content.DialogInterface
import cartitem.ItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import shoppingcartres.StringRes2

class RemoveItemClickListener(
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
            fragment.getString(StringRes2.ga_lable_shoppingcart_remove_saleitem)
        )
        // Follows the same order as the move-to-favorite handler, but changes the quantity instead
        // of updating the item.
        fragment.getPresenter().changeItemQuantity(position, wrapper)
    }
}
