package web

import android.net.Uri
import com.torlanix.base.config.AppConfig

/** Addresses of the shop's web pages. */
object WebUrls {
    fun getTradesHistoryUrl(source: String, type: String): String =
        Uri.parse(AppConfig.getApiBaseUrl()).buildUpon()
            .appendEncodedPath("V2/TradesHistory")
            .appendQueryParameter("source", source)
            .appendQueryParameter("type", type)
            .build().toString()
}
