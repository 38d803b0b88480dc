package web

import android.net.Uri
import android.os.Bundle
import com.torlanix.base.config.AppConfig

/** Addresses of the shop's web pages. */
object WebUrls {
    fun getTradesHistoryUrl(source: String, type: String): String =
        Uri.parse(AppConfig.getApiBaseUrl()).buildUpon()
            .appendEncodedPath("V2/TradesHistory")
            .appendQueryParameter("source", source)
            .appendQueryParameter("type", type)
            .build().toString()

    /** The web page [name], with the values of [query] that are set as its query. */
    fun getPageUrl(name: String, query: Bundle?): String {
        val builder = Uri.parse(AppConfig.getWebBaseUrl()).buildUpon().appendEncodedPath(name)
        query?.keySet()?.sorted()?.forEach { key ->
            @Suppress("DEPRECATION")
            val value = query.get(key)
            if (value != null && value !is Bundle) {
                builder.appendQueryParameter(key, value.toString())
            }
        }
        return builder.build().toString()
    }
}
