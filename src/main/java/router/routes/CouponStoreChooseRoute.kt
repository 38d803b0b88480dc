/*
 * Route entry for CouponStoreChooseActivityArg, made up of its args class, a literal key and no
 * interceptors.
 */
package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import routing.RouteEntry
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class CouponStoreChooseRoute : RouteEntry {
    /**
     * A new empty ArrayList is created on each access, so changes to a returned list are never
     * seen by later reads.
     */
    override val interceptors: ArrayList<RouteInterceptor<CouponStoreChooseActivityArg>>
        get() = ArrayList()

    override val argsClass: KClass<CouponStoreChooseActivityArg>
        get() = CouponStoreChooseActivityArg::class

    /**
     * The key is the args class name without the "Arg" suffix, kept in the same coupon package.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.coupon.CouponStoreChooseActivity"

    companion object {
        val instance = CouponStoreChooseRoute()
    }
}
