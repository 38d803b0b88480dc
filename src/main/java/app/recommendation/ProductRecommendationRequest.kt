/*
 * Turns a product-based Insider smart recommendation call into a value that takes a callback, so
 * the request can be built now and run later with any handler.
 */
package app.recommendation

import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderProduct
import com.useinsider.insider.RecommendationEngine
import org.json.JSONObject

class ProductRecommendationRequest(
    val engine: Insider,
    val product: InsiderProduct,
    val count: Int,
    val source: InsiderRecommendationSource,
) : Function1<Function3<in JSONObject, in Int, in String, Unit>, Unit> {

    override fun invoke(callback: Function3<in JSONObject, in Int, in String, Unit>) {
        val src = InsiderRecommendationSource.sourceName(source)
        // The listener forwards products, impression id and source name to the callback unchanged
        // and in the same order.
        engine.getSmartRecommendationWithProduct(product, count, src, object : RecommendationEngine.SmartRecommendation {
            override fun loadRecommendationData(products: JSONObject, impressionId: Int, sourceName: String) {
                callback.invoke(products, impressionId, sourceName)
            }
        })
    }
}
