package appstate

import app.activity.handlers.AppPreferences
import app.login.LoginStatus

/** The app's state: the member's session, which clear signs out. */
class AppStateHolder private constructor() {
    fun getSession() = Session

    object Session {
        fun clear() {
            AppPreferences().remove(LoginStatus.ACCESS_TOKEN)
        }
    }

    companion object {
        private val instance = AppStateHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
