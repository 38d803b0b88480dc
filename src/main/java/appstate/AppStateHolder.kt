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

    /** The class names of the screens that the bottom navigation bar is hidden on. */
    object Navigation {
        fun homeActivityName(): String = "com.torlanix.navigationpage.NavigationPageActivity"

        fun loginActivityName(): String = "com.torlanix.module.login.LoginMainActivity"

        fun memberFragmentName(): String = "com.torlanix.brivanor.v3.BrivaNorFragmentV3"

        fun memberSettingFragmentName(): String = "com.torlanix.brivanor.membersetting.BrivaNorSettingFragment"
    }

    /** The shop's state: the member's session and the wallet's screen. */
    object Shop {
        fun session() = Session

        fun walletFragmentName(): String = "com.garravio.sdk.wallet.WelcomeFragment"
    }

    companion object {
        private val instance = AppStateHolder()

        @JvmStatic
        fun navigation() = Navigation

        @JvmStatic
        fun shop() = Shop

        @JvmStatic
        fun getInstance(): AppStateHolder = instance

        /** The current store id. */
        @JvmStatic
        val valueHolder: Int
            get() = instance.storeId
    }
}
