/*
 * Turns MemberCardManagerActivityArgs into route info. When run, it gives the InfoBuilder a new
 * Bundle that holds only hasCarrierCode, replacing any bundle set before.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class MemberCardManagerActivityArgsBundler(private val args: MemberCardManagerActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(Boolean::class.java, bundle, args.hasCarrierCode, "hasCarrierCode")
        }
    }
}
