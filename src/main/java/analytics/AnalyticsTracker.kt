package analytics

import android.util.Log
import app.recommend.model.RecommendItemsPayload

/**
 * The app's event tracker. The analytics service it reports to can't be had here: this stand-in
 * writes each event to the log instead.
 */
class AnalyticsTracker private constructor() {
    fun sendEvent(category: String, action: String, label: String?) {
        Log.d("Analytics", "event $category/$action/$label")
    }

    fun sendRecommendProducts(payload: RecommendItemsPayload) {
        Log.d("Analytics", "recommended ${payload.products.map { it.salePageId }}")
    }

    companion object {
        private val shared by lazy { AnalyticsTracker() }

        @JvmStatic
        fun getInstance(): AnalyticsTracker = shared
    }
}
