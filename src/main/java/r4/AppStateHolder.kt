package r4

import android.content.Context
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.NyRouter

/** The app's shared state that the wallet reaches. */
class AppStateHolder private constructor() {
    fun couponSession() = MemberSession

    /** The member's sign-in: reset signs out, start opens the login page. */
    object MemberSession {
        fun reset() {
            appstate.AppStateHolder.Session.clear()
        }

        fun start(context: Context) {
            NyRouter.build(LoginInterceptor.LOGIN_ROUTE).navigate(context, null)
        }
    }

    companion object {
        private val instance = AppStateHolder()

        @JvmStatic
        fun get() = instance
    }
}
