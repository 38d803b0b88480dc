/*
 * Chooses a click action by the index fixed at construction and casts target to the type that
 * action needs, so a wrong pairing throws ClassCastException on click.
 */
package listeners

import android.view.View
import app.coupon.CouponDetailView
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.base.config.UnreadMessageCounter
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import login.mainViewModel
import login.view.LoginMainView

class OrderClickListener(val target: Any, val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> (target as CouponDetailView).run {
                handleActionClick()
            }
            2 -> (target as LoginMainView).run {
                // Both analytics events are sent before startLogin is called, so they are recorded
                // even if starting the login fails.
                faManager.sendLoginClickEvent()
                faManager.sendLineLoginClickEvent()
                mainViewModel.startLogin(UnreadMessageCounter.Line)
            }
            else -> (target as SearchResultFragment).run {
                // Keeps the fragment reference because, inside the nested run below, this refers
                // to the bottom sheet.
                val searchResultFragment = this
                OrderBottomSheetDialogFragment(1, false).run {
                    // The listener is attached before show, so the sheet already has it once it is
                    // displayed.
                    orderListener = orderChangeListener
                    show(searchResultFragment.childFragmentManager, "TagOrder")
                    val sortOrderType = currentSortOrder
                    val sortType = sortOrderType
                    // Set after show; when currentSortOrder is null, an empty string is used, so
                    // selectedOrderType is never null.
                    selectedOrderType = sortType?.orderType ?: ""
                }
            }
        }
    }
}
