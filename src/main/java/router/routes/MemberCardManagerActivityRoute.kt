package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import routeentry.RouteEntry
import kotlin.reflect.KClass

object MemberCardManagerActivityRoute : RouteEntry {
    // Interceptors are listed by class name.
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override fun getArgsClass(): KClass<*> {
        return MemberCardManagerActivityArgs::class
    }

    /**
     * The key is a fixed string made of the args package plus the activity name, not the args
     * class name.
     */
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberCardManagerActivity"
    }
}
