package app.routing.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The social sign-in's registration page's args: what the verification is for (an AuthPageType value). */
data class SocialSignInRegisterArgs(val verifyType: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("verifyType", verifyType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SocialSignInRegisterArgs = SocialSignInRegisterArgs(bundle.getString("verifyType").orEmpty())
    }
}
