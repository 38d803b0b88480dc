package storage

import android.content.Context
import android.webkit.CookieManager
import com.torlanix.base.config.AppConfig

/** The shop site's sign-in cookies ("auth", "uAuth") that the web pages hold; null when unset. */
class AuthInfo private constructor(private val cookies: Map<String, String>) {
    fun getAuth(): String? = cookies["auth"]

    fun getUAuth(): String? = cookies["uAuth"]

    companion object {
        @JvmStatic
        fun from(context: Context): AuthInfo {
            val header = CookieManager.getInstance().getCookie(AppConfig.getWebBaseUrl()).orEmpty()
            return AuthInfo(header.split(";").mapNotNull {
                val pair = it.trim().split("=", limit = 2)
                if (pair.size == 2) pair[0] to pair[1] else null
            }.toMap())
        }
    }
}
