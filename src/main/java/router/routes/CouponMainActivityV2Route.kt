/*
 * Route entry for CouponMainActivityV2Arg. It supplies the args type, a literal lookup key and an
 * interceptor list that is always empty.
 */
package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import routing.RouteEntry
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class CouponMainActivityV2Route : RouteEntry {
    /**
     * The getter builds a new ArrayList on every read, so anything a caller adds is gone on the
     * next access.
     */
    override val interceptors: ArrayList<RouteInterceptor<CouponMainActivityV2Arg>>
        get() = ArrayList()

    override val argsClass: KClass<CouponMainActivityV2Arg>
        get() = CouponMainActivityV2Arg::class

    /**
     * The key is the args class's qualified name with the trailing "Arg" dropped.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.coupon.CouponMainActivityV2"

    companion object {
        val instance = CouponMainActivityV2Route()
    }
}
