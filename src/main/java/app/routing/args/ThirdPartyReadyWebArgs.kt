package app.routing.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The third-party sign-in web page's args: the page to open. */
data class ThirdPartyReadyWebArgs(val url: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThirdPartyReadyWebArgs = ThirdPartyReadyWebArgs(bundle.getString("url").orEmpty())
    }
}
