/*
 * Opens the e-invoice carrier screen through NyRouter by its route key and passes on the caller's
 * args.
 */
package ecarrier

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.nineyirouter.NyRouter

/** Opens the e-invoice carrier page. */
class ECarrierNavigator {
    fun open(activity: FragmentActivity, args: Bundle?) {
        NyRouter.build(args, "com.torlanix.base.router.args.ECarrierActivity").navigate(activity, null)
    }
}
