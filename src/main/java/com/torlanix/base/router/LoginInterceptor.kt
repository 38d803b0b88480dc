package com.torlanix.base.router

import android.content.Context
import app.login.LoginStatus
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import router.routes.RouteInterceptor

/** A member page: with no member signed in, the sign-in page opens instead. */
open class LoginInterceptor : RouteInterceptor<Any?> {
    override fun intercept(context: Context, route: RouteMeta): Boolean {
        if (LoginStatus.isLoggedIn()) return false
        NyRouter.build(LOGIN_ROUTE).navigate(context, null)
        return true
    }

    companion object {
        const val LOGIN_ROUTE = "com.torlanix.base.router.args.LoginMainActivity"
    }
}
