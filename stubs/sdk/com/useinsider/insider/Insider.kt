// Stand-in for the Insider SDK, which Maven Central doesn't serve: only what the app calls.
// It asks the app's backend (the stand-in server) for a slot's recommendations.
package com.useinsider.insider

import app.activity.handlers.AppGlobals
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

class Insider private constructor() {

    /** The products of slot [slotId]; the callback hears nothing when the request fails. */
    fun getSmartRecommendation(slotId: Int, sourceName: String, sourceDetail: String, callback: RecommendationEngine.SmartRecommendation) {
        fetch("slots/$slotId?source=" + URLEncoder.encode(sourceDetail, "UTF-8"), slotId, sourceName, callback)
    }

    /** Up to [count] products recommended with [product]. */
    fun getSmartRecommendationWithProduct(product: InsiderProduct, count: Int, sourceName: String, callback: RecommendationEngine.SmartRecommendation) {
        fetch("products/" + URLEncoder.encode(product.productId, "UTF-8") + "?limit=$count", 0, sourceName, callback)
    }

    private fun fetch(path: String, impressionId: Int, sourceName: String, callback: RecommendationEngine.SmartRecommendation) {
        Thread {
            try {
                val context = AppGlobals.context
                val base = context.getString(com.torlanix.R.string.api_base_url)
                val shopId = context.resources.getInteger(com.torlanix.R.integer.shop_id)
                val connection = URL(base + "api/shops/$shopId/recommendations/$path").openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode == 200) {
                        callback.loadRecommendationData(JSONObject(connection.inputStream.bufferedReader().readText()), impressionId, sourceName)
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // no answer: the caller's time-out applies
            }
        }.start()
    }

    companion object {
        @JvmField
        val Instance = Insider()
    }
}
