/*
 * Dialog click handler that closes every open dialog on the fragment before applying the selection
 * range from start to end.
 */
package app.shoppingcart.checkout

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

class ResetAndApplyClickListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val start: Int,
    private val end: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.dismissAllDialogs()
        fragment.applySelection(start, end)
    }
}
