package web

import android.content.Context
import android.webkit.CookieManager
import com.torlanix.base.config.AppConfig

/** Hands a sign-in to the shop's web pages: the "auth" cookie that storage.AuthInfo reads back. */
class CrossDomainSettings(context: Context) {
    fun inject(accessToken: String) {
        CookieManager.getInstance().setCookie(AppConfig.getWebBaseUrl(), "auth=$accessToken")
    }
}
