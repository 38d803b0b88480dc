/*
 * On any tap, ignoring the tapped view, opens the shop information tab screen from the owner's
 * activity with the default tab argument set to the customer service type.
 */
package app.trades.reminder

import android.os.Bundle
import android.view.View
import com.torlanix.shopinformation.ShopInformationTabFragment
import navigation.FragmentRoute

class ShopInfoClickListener(private val owner: TradesOrderPresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        val args = Bundle()
        args.putString("shop_information_default_tab", "shop_information_type_customer_service")
        FragmentRoute.of(ShopInformationTabFragment::class.java)
            .apply { arguments = args }
            .open(owner.activity)
    }
}
