package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import routeentry.RouteEntry
import kotlin.reflect.KClass

/**
 * Privacy-policy route listing LoginInterceptor. Its key ends in MemberCardPrivacyPolicy, while
 * the registered fragment class is MemberCardPrivacyPolicyFragment.
 */
object MemberCardPrivacyPolicyRoute : RouteEntry {
    // Interceptors are listed by class name.
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override fun getArgsClass(): KClass<*> {
        return MemberCardPrivacyPolicyArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberCardPrivacyPolicy"
    }
}
