/*
 * Route entry using NavigationPageActivityArgs and guarded by LoginInterceptor, which it names by
 * its Java class name.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

public object MemberLoyaltyPointRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.MemberLoyaltyPoint"
    override val argsClass: KClass<*>? get() = NavigationPageActivityArgs::class
    /**
     * A new list holding that single name is built on every read.
     */
    override val interceptors: ArrayList<String> get() =
        ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }
}
