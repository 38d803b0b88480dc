/*
 * Route entry naming LoginInterceptor by class name, with MemberCardPrivacyPolicyArgs as its args
 * type and a key string that has no Activity or Fragment suffix.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object MemberCardPrivacyPolicyRoute : RouteEntry {
    // Interceptors are listed by class name.
    override val interceptors: ArrayList<String> get() {
        // Each read builds a new list holding just that one name, so edits to it are not seen by
        // later reads.
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override val argsClass: KClass<*> get() {
        return MemberCardPrivacyPolicyArgs::class
    }

    override val key: String get() {
        return "com.torlanix.base.router.args.MemberCardPrivacyPolicy"
    }
}
