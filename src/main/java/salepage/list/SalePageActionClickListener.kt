/*
 * Dispatches a click by kind, casting the target to match: 0 opens the sort order sheet for a sale
 * page list fragment, 1 opens a page from a coupon detail view, and any other kind closes a wallet
 * dialog.
 */
package salepage.list

import android.view.View
import app.coupon.CouponDetailView
import app.wallet.ui.setResultAndFinish
import com.torlanix.category.SalePageListFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.garravio.sdk.wallet.WalletDialogFragment
import navigator.PageNavigator

class SalePageActionClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A target that does not match its kind throws ClassCastException.
                val fragment = target as SalePageListFragment
                val dialog = OrderBottomSheetDialogFragment(0, fragment.orderTypes)
                dialog.orderSelectedListener = fragment.orderSelectedListener
                dialog.show(fragment.childFragmentManager, "TagOrder")
                // Falls back to an empty order type when the view model has no selected order.
                dialog.selectedOrderType = fragment.viewModel.selectedOrder?.orderType ?: ""
            }
            1 -> PageNavigator((target as CouponDetailView).context).open()
            else -> {
                val dialog = target as WalletDialogFragment
                dialog.dismiss()
                val activity = dialog.requireActivity()
                // Leave the wallet flow when no fragment is left on the back stack
                if (activity.supportFragmentManager.backStackEntryCount <= 0) {
                    setResultAndFinish(activity)
                }
            }
        }
    }
}
