/*
 * Handles a dialog confirm by type code, casting target to the class each code expects. Code 0
 * closes the coupon detail page, code 1 retries the store-choose activity's view model, and any
 * other code navigates back from the checkout fragment's activity.
 */
package app.coupon

import android.content.DialogInterface
import app.navigation.FragmentNavigator
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.utils.NavigationUtils

class CouponDialogConfirmListener(val target: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // CouponDetailPresenter uses this when a detail load fails with a server message.
                FragmentNavigator
                    .closePage((target as CouponDetailView).getContext())
            }

            1 -> {
                (target as CouponStoreChooseActivity).viewModel.retry()
            }

            else -> {
                NavigationUtils.navigateBack(
                    (target as ShoppingCartCheckoutAndDeliveryFragment)
                        .getActivity()
                )
            }
        }
    }
}
