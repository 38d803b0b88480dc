// Stand-in for the Insider SDK, which Maven Central doesn't serve: only what the app calls.
package com.useinsider.insider

import org.json.JSONObject

object RecommendationEngine {
    /** Gets a slot's recommended products, the impression's id and the source's name. */
    interface SmartRecommendation {
        fun loadRecommendationData(products: JSONObject, impressionId: Int, sourceName: String)
    }
}
