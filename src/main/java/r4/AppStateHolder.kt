package r4

import android.content.Context
import android.os.Bundle
import app.activity.handlers.AppPreferences
import app.login.LoginStatus
import route.RouteMetaBuilder

/** The app's shared state that the wallet reaches. */
class AppStateHolder private constructor() {
    fun couponSession() = MemberSession

    /** The member's sign-in: reset signs out, start opens the login page. */
    object MemberSession {
        fun reset() {
            AppPreferences().remove(LoginStatus.ACCESS_TOKEN)
        }

        fun start(context: Context) {
            RouteMetaBuilder("com.torlanix.base.router.args.LoginMainActivity", Bundle()).navigate(context, null)
        }
    }

    companion object {
        private val instance = AppStateHolder()

        @JvmStatic
        fun get() = instance
    }
}
