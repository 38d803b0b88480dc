/*
 * Route entry for the member card manager that lists LoginInterceptor by class name and uses
 * MemberCardManagerActivityArgs as its args type.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object MemberCardManagerActivityRoute : RouteEntry {
    // Interceptors are listed by class name.
    override val interceptors: ArrayList<String> get() {
        // A new single-item list is built on every read, so callers changing it affect nothing
        // later.
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override val argsClass: KClass<*> get() {
        return MemberCardManagerActivityArgs::class
    }

    override val key: String get() {
        return "com.torlanix.base.router.args.MemberCardManagerActivity"
    }
}
