/*
 * Exposes a continuation as a payload callback: invoking it hands the payload and the stored
 * continuation to RecommendationHelper.resumeContinuation without further processing.
 */
package app.recommendation

import kotlinx.coroutines.CancellableContinuation
import app.recommend.model.RecommendItemsPayload
import helper.RecommendationHelper

class ProductResumeCallbackFallback(
    val source: InsiderRecommendationSource,
    val continuation: CancellableContinuation<RecommendItemsPayload>,
) : Function1<RecommendItemsPayload, Unit> {

    override fun invoke(payload: RecommendItemsPayload) {
        RecommendationHelper.resumeContinuation(continuation, payload)
    }
}
