// Stand-in for the QGraph (Appier) SDK, which Maven Central doesn't serve: only what the app calls.
// It asks the app's backend (the stand-in server) for a scenario's recommendations.
package com.quantumgraph.sdk

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

class QG private constructor(private val context: Context) {

    /**
     * Asks for up to body.limit products of [scenarioId] on a background thread; [handler] gets the
     * answer, or null when the request fails.
     */
    fun getRecommendationWithScenarioId(scenarioId: String, body: JSONObject, handler: CompletionHandler) {
        Thread {
            val title = body.optString("title")
            val answer = try {
                val base = context.getString(com.torlanix.R.string.api_base_url)
                val shopId = context.resources.getInteger(com.torlanix.R.integer.shop_id)
                val url = URL(base + "api/shops/$shopId/recommendations/scenarios/" +
                        URLEncoder.encode(scenarioId, "UTF-8") + "?limit=" + body.optInt("limit", 10))
                val connection = url.openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode == 200) JSONObject(connection.inputStream.bufferedReader().readText()) else null
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
            handler.onComplete(answer, scenarioId, title.ifEmpty { answer?.optString("title").orEmpty() }, answer?.optString("viewFrom").orEmpty())
        }.start()
    }

    companion object {
        @Volatile
        private var instance: QG? = null

        @JvmStatic
        fun getInstance(context: Context): QG =
            instance ?: synchronized(this) { instance ?: QG(context.applicationContext).also { instance = it } }
    }
}
