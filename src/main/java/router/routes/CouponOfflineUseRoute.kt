/*
 * Route entry for CouponOfflineUseActivityArgs. It gives the args type, a literal key and an empty
 * interceptor list.
 */
package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class CouponOfflineUseRoute : RouteEntry {
    /**
     * Each read returns a fresh empty list, so this route never carries interceptors, and
     * additions made by a caller do not persist.
     */
    override val interceptors: ArrayList<RouteInterceptor<CouponOfflineUseActivityArgs>>
        get() = ArrayList()

    override val argsClass: KClass<CouponOfflineUseActivityArgs>
        get() = CouponOfflineUseActivityArgs::class

    /**
     * The key keeps the args package but drops "ActivityArgs", which leaves "CouponOfflineUse".
     */
    override val key: String
        get() = "com.torlanix.module.coupon.router.CouponOfflineUse"

    companion object {
        val instance = CouponOfflineUseRoute()
    }
}
