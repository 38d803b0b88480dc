/*
 * Wraps RecommendationHelper.resumeWithPayload as a one-argument function that resumes the bound
 * continuation with whatever payload it gets, matching the (RecommendItemsPayload) -> Unit shape
 * of RecommendLauncher's onResult.
 */
package app.recommend

import helper.RecommendationHelper
import kotlinx.coroutines.CancellableContinuation
import app.recommend.model.RecommendItemsPayload

/**
 * Resumes the waiting continuation with the received recommendation payload.
 */
internal class ResumeWithFirstResult(
    private val repository: RecommendRepository,
    private val continuation: CancellableContinuation<RecommendItemsPayload>
) : (RecommendItemsPayload) -> Unit {

    override fun invoke(payload: RecommendItemsPayload) {
        RecommendationHelper.resumeWithPayload(continuation, payload)
    }
}
