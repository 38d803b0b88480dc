/*
 * Route entry for PayPromotionWebFragmentArgs. PayPromotionWebViewRegistration registers it under
 * the class name of PayPromotionWebViewFragment.
 */
package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class PayPromotionWebRoute : RouteEntry {
    /**
     * A fresh empty list is built on each read, so the route has no interceptors.
     */
    override val interceptors: ArrayList<RouteInterceptor<PayPromotionWebFragmentArgs>>
        get() = ArrayList()

    override val argsClass: KClass<PayPromotionWebFragmentArgs>
        get() = PayPromotionWebFragmentArgs::class

    /**
     * The key says "PayPromotionWebFragment", which differs from the registered class name
     * "PayPromotionWebViewFragment".
     */
    override val key: String
        get() = "com.torlanix.base.router.args.PayPromotionWebFragment"

    companion object {
        val instance = PayPromotionWebRoute()
    }
}
