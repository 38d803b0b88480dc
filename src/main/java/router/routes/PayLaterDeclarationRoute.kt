/*
 * Route entry for PayLaterDeclarationFragmentArgs, with its args class, a literal key and an
 * interceptor list that is always empty.
 */
package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class PayLaterDeclarationRoute : RouteEntry {
    /**
     * The getter returns a newly made empty list on every read, so an interceptor added through it
     * is lost straight away.
     */
    override val interceptors: ArrayList<RouteInterceptor<PayLaterDeclarationFragmentArgs>>
        get() = ArrayList()

    override val argsClass: KClass<PayLaterDeclarationFragmentArgs>
        get() = PayLaterDeclarationFragmentArgs::class

    /**
     * Because the key is a literal string, it does not change if the fragment or args class is
     * renamed.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.PayLaterDeclarationFragment"

    companion object {
        val instance = PayLaterDeclarationRoute()
    }
}
