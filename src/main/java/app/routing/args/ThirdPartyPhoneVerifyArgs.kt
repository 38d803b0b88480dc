package app.routing.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The third-party sign-in's phone page's args: the third-party login's info. */
data class ThirdPartyPhoneVerifyArgs(val loginInfo: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("loginInfo", loginInfo) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThirdPartyPhoneVerifyArgs = ThirdPartyPhoneVerifyArgs(bundle.getString("loginInfo").orEmpty())
    }
}
