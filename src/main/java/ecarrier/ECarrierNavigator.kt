package ecarrier

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import route.RouteMetaBuilder

/** Opens the e-invoice carrier page. */
class ECarrierNavigator {
    fun open(activity: FragmentActivity, args: Bundle?) {
        RouteMetaBuilder("com.torlanix.base.router.args.ECarrierActivity", args ?: Bundle()).navigate(activity, null)
    }
}
