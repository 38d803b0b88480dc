package routing

import kotlin.reflect.KClass

/**
 * A route of the app's route table: the key it is built by, the class of its args, and its
 * interceptors (each a [router.routes.RouteInterceptor] or the class name of one), which run in
 * turn before the route opens.
 */
interface RouteEntry {
    val key: String
    val argsClass: KClass<*>?
    val interceptors: List<Any>
}
