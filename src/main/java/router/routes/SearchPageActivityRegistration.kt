/*
 * Declares the search page's route entry, with SearchPageActivityArgs and no interceptors, and a
 * function that registers it under SearchPageActivity's class name.
 */
package router.routes

import com.torlanix.base.router.args.SearchPageActivityArgs
import com.torlanix.search.SearchPageActivity
import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** The search page's route; the bottom bar's search tab opens it. */
object SearchPageActivityRoute : RouteEntry {
    /**
     * The key sits under the args package, so it is not the com.torlanix.search name used for
     * registration.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.SearchPageActivity"
    override val argsClass: KClass<*>
        get() = SearchPageActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}

object SearchPageActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(SearchPageActivity::class.java.name, SearchPageActivityRoute)
    }
}
