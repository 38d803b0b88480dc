/*
 * Routes a click by the type code to one of two unrelated handlers, casting target to the class
 * that code expects.
 */
package app.coupon

import android.view.View
import app.contact.ContactLauncher
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.search.result.orderv2.OrderRadioButton

class CouponClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val torlanixView = target as CouponDetailView
                ContactLauncher(torlanixView.getContext()).launch()
            }

            else -> {
                val fragment = target as OrderBottomSheetDialogFragment
                val listener = fragment.listener
                if (listener != null) {
                    // The clicked view must be an OrderRadioButton, or the cast throws; its data
                    // becomes the new sort mode.
                    listener.onSortModeChanged((v as OrderRadioButton).data)
                }
                // The sheet is dismissed whether or not a listener is set.
                fragment.dismiss()
            }
        }
    }
}
