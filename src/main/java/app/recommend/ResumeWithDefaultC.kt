/*
 * A no-argument function that resumes the continuation bound at construction by handing it and the
 * repository to RecommendationHelper.resumeWithDefault, for use wherever a () -> Unit is expected.
 */
package app.recommend

import helper.RecommendationHelper
import kotlinx.coroutines.CancellableContinuation
import app.recommend.model.RecommendItemsPayload

/**
 * Resumes the waiting continuation via [RecommendationHelper.resumeWithDefault].
 */
internal class ResumeWithDefaultC(
    private val repository: RecommendRepository,
    private val continuation: CancellableContinuation<RecommendItemsPayload>
) : () -> Unit {

    override fun invoke() {
        RecommendationHelper.resumeWithDefault(repository, continuation)
    }
}
