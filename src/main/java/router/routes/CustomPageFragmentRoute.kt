/*
 * Defines the custom page route entry, with no args class and no interceptors, and an internal
 * registrar that adds it under CustomPageFragment's class name.
 */
package router.routes

import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** The shop's custom CMS page (com.torlanix.cms.CustomPageFragment); its args are pageId and title. */
object CustomPageFragmentRoute : RouteEntry {
    override val interceptors: List<Any> get() = emptyList()

    override val argsClass: KClass<*>? get() = null

    override val key: String get() = "com.torlanix.base.router.args.CustomPage"
}

/**
 * internal, so only this module can run the registration.
 */
internal object CustomPageFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        routeBuilder.register(
            routeKey = com.torlanix.cms.CustomPageFragment::class.java.name,
            route = CustomPageFragmentRoute
        )
    }
}
