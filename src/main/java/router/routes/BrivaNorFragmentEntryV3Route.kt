/*
 * Route entry using NavigationPageActivityArgs for its arguments and listing LoginInterceptor as
 * its only interceptor.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

public object BrivaNorFragmentEntryV3Route: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
    override val argsClass: KClass<*>? get() = NavigationPageActivityArgs::class
    /**
     * The interceptor is stored as its Java class name string, and the list is rebuilt on every
     * read.
     */
    override val interceptors: ArrayList<String> get() =
        ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }
}
