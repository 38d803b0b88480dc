/*
 * Defers a slot-based Insider smart recommendation until a callback is supplied, then runs it with
 * the stored slot id and source.
 */
package app.recommendation

import com.useinsider.insider.Insider
import com.useinsider.insider.RecommendationEngine
import org.json.JSONObject

class SmartRecommendationRequestBackup(
    val engine: Insider,
    val slotId: Int,
    val source: InsiderRecommendationSource,
) : Function1<Function3<in JSONObject, in Int, in String, Unit>, Unit> {

    override fun invoke(callback: Function3<in JSONObject, in Int, in String, Unit>) {
        // Name and detail are computed separately from one source and sent alongside the slot id.
        val srcName = InsiderRecommendationSource.sourceName(source)
        val srcDetail = InsiderRecommendationSource.sourceDetail(source)
        // Whatever the engine returns is forwarded to the callback unchanged.
        engine.getSmartRecommendation(slotId, srcName, srcDetail, object : RecommendationEngine.SmartRecommendation {
            override fun loadRecommendationData(products: JSONObject, impressionId: Int, sourceName: String) {
                callback.invoke(products, impressionId, sourceName)
            }
        })
    }
}
