package com.torlanix.base.router

import android.content.Context
import android.os.Bundle
import app.login.LoginStatus
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import router.routes.RouteInterceptor

/** A member page: with no member signed in, the sign-in page opens instead, and opens the page after sign-in. */
open class LoginInterceptor : RouteInterceptor<Any?> {
    override fun intercept(context: Context, route: RouteMeta): Boolean {
        if (LoginStatus.isLoggedIn()) return false
        val login = NyRouter.build(LOGIN_ROUTE).withInfo { bundle = Bundle().apply { putParcelable(NEXT_ROUTE, route) } }
        // A route that gives this interceptor an onIntercept runs it with the sign-in route instead.
        val onIntercept = route.info.interceptInfos[LoginInterceptor::class]?.interceptInfo?.onIntercept
        if (onIntercept != null) onIntercept(login) else login.navigate(context, null)
        return true
    }

    companion object {
        const val LOGIN_ROUTE = "com.torlanix.base.router.args.LoginMainActivity"

        /** The login route's arg: the route that asked for sign-in. */
        const val NEXT_ROUTE = "com.torlanix.login.nextRoute"
    }
}
