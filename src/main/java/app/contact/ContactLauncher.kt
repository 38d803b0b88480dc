package app.contact

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.shopinformation.ShopInformationTabFragment
import navigation.FragmentRoute

/**
 * Opens the shop's contact: the shop information page on its customer-service tab, over the
 * activity that [context] is (as the order reminder's title opens it).
 */
class ContactLauncher(private val context: Context) {
    fun launch() {
        val args = Bundle()
        args.putString(ShopInformationTabFragment.ARG_DEFAULT_TAB, ShopInformationTabFragment.TAB_CUSTOMER_SERVICE)
        FragmentRoute.of(ShopInformationTabFragment::class.java)
            .apply { arguments = args }
            .open(context as FragmentActivity)
    }
}
