/*
 * Routes a click to one of four actions, chosen by clickType, and casts target to the type that
 * action needs. 0 puts a radio banner in its second mode, 1 starts the forget-card-code operation
 * for a bind-card fragment, and 2 opens the store detail page for a coupon's store location. Any
 * other value logs an analytics click and then opens the shopping cart. A target that does not
 * match its clickType fails with ClassCastException when clicked.
 */
package app.category.items

import analytics.Analytics
import android.os.Bundle
import android.view.View
import bindcard.BindCardOperationCallback
import cart.ShoppingCartLauncher
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.brivanor.v3.cardmanager.CardOperationStateHolder
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.ui.ProductBottomButton
import app.coupon.CouponDetailView
import navigation.FragmentNavigator
import radiobanner.CheckedMode
import res.StringRes2

class ItemClickListener(val target: Any, val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The clicked view v is never read; every branch acts only on target.
        when (clickType) {
            0 -> {
                val banner = target as RadioBannerV2
                banner.setCheckedMode(CheckedMode.Second)
            }
            1 -> {
                val fragment: MemberBindCardFragment = target as MemberBindCardFragment
                CardOperationStateHolder.handleOperation(
                    fragment.getOperationTarget(),
                    MembershipCardOperationType.ForgetCardCode,
                    BindCardOperationCallback(fragment)
                )
            }
            2 -> {
                val layout = target as CouponDetailView
                // Despite the variable name, this is the coupon's store location, and it is what
                // the store detail page is given.
                val coupon: LocationListDataList = layout.couponDetail.storeLocation
                var bundle = Bundle()
                bundle.putParcelable("o2oStore", coupon)
                // The navigator starts from the layout's own context, so the target view must
                // still be attached to a context that can open the fragment.
                val navigator = FragmentNavigator.forFragment(O2OStoreDetailFragment::class.java)
                navigator.bundle = bundle
                navigator.navigate(layout.context)
            }
            else -> {
                val layout = target as ProductBottomButton
                val paragraph = layout.context.getString(StringRes2.fa_sale_page_check_shopping_cart)
                val tracker = Analytics.getInstance()
                // The click is recorded before the cart opens, with its type, label and page names
                // all taken from string resources through the button's context.
                tracker.trackClick(
                    layout.context.getString(StringRes2.fa_sale_page_check_shopping_cart_type),
                    null,
                    paragraph,
                    layout.context.getString(StringRes2.fa_sale_page),
                    null,
                    null
                )
                ShoppingCartLauncher(layout.context).launch()
            }
        }
    }
}
