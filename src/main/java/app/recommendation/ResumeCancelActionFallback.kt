/*
 * Defers a cancel until invoked: calling it hands the stored source and continuation to
 * RecommendationHelper.cancelContinuation.
 */
package app.recommendation

import kotlinx.coroutines.CancellableContinuation
import app.recommend.model.RecommendItemsPayload
import helper.RecommendationHelper

class ResumeCancelActionFallback(
    val source: InsiderRecommendationSource,
    val continuation: CancellableContinuation<RecommendItemsPayload>,
) : Function0<Unit> {

    override fun invoke() {
        RecommendationHelper.cancelContinuation(source, continuation)
    }
}
