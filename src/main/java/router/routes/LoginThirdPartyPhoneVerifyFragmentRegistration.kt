/*
 * Registers the third-party phone route under LoginThirdPartyPhoneVerifyFragment's class name.
 * That route carries ThirdPartyPhoneVerifyArgs as its args class and has no interceptors.
 */
package router.routes

import app.routing.args.ThirdPartyPhoneVerifyArgs
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** The third-party sign-in's phone page. */
object LoginThirdPartyPhoneVerifyFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        // RouteBuilder stores the pair under the route's key string, so the class name is the
        // pair's first value, not the map key.
        builder.register(LoginThirdPartyPhoneVerifyFragment::class.java.name, LoginThirdPartyPhoneVerifyFragmentRoute)
    }
}

object LoginThirdPartyPhoneVerifyFragmentRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.LoginThirdPartyPhoneVerifyFragment"
    override val argsClass: KClass<*>
        get() = ThirdPartyPhoneVerifyArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
