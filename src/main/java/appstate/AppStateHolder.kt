package appstate

import app.activity.handlers.AppPreferences
import app.login.LoginStatus

/** The app's current state: the store the member is shopping at (0: none chosen), and the member's session, which clear signs out. */
class AppStateHolder private constructor() {
    var storeId: Int = 0

    fun currentStoreId(): Int = storeId

    fun getSession() = Session

    object Session {
        fun clear() {
            AppPreferences().remove(LoginStatus.ACCESS_TOKEN)
        }
    }

    companion object {
        private val instance = AppStateHolder()

        @JvmStatic
        fun getInstance(): AppStateHolder = instance

        /** The current store id. */
        @JvmStatic
        val valueHolder: Int
            get() = instance.storeId
    }
}
