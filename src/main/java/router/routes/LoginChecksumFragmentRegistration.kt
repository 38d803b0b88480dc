/*
 * Registers the phone code route under LoginChecksumFragment's class name. The route takes its key
 * from IntentLauncher.PHONE_AUTH_ROUTE, so the launcher and the route table share one string.
 */
package router.routes

import args.NoArgs
import com.torlanix.module.login.checksum.LoginChecksumFragment
import lj.IntentLauncher
import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** The phone code page, which lj.IntentLauncher.routeMeta opens. */
object LoginChecksumFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(LoginChecksumFragment::class.java.name, LoginChecksumFragmentRoute)
    }
}

/**
 * Changing that constant changes this key as well.
 */
object LoginChecksumFragmentRoute : RouteEntry {
    override val key: String
        get() = IntentLauncher.PHONE_AUTH_ROUTE
    override val argsClass: KClass<*>
        get() = NoArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
