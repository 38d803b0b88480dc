package helper

import app.recommend.RecommendRepository
import app.recommend.model.RecommendItemsPayload
import app.recommendation.InsiderRecommendationSource
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes a caller waiting for recommendations, at most once. */
object RecommendationHelper {
    /** The payload of a placement that gets no recommendations. */
    @JvmStatic
    fun emptyPayload(): RecommendItemsPayload = RecommendItemsPayload()

    /** Resumes with the repository's default payload (the time-out fallback). */
    @JvmStatic
    fun resumeWithDefault(repository: RecommendRepository, continuation: CancellableContinuation<RecommendItemsPayload>) {
        resumeWithPayload(continuation, repository.defaultPayload())
    }

    @JvmStatic
    fun resumeWithPayload(continuation: CancellableContinuation<RecommendItemsPayload>, payload: RecommendItemsPayload) {
        if (continuation.isActive) continuation.resume(payload)
    }

    @JvmStatic
    fun resumeContinuation(continuation: CancellableContinuation<RecommendItemsPayload>, payload: RecommendItemsPayload) {
        resumeWithPayload(continuation, payload)
    }

    /** Cancels the wait of a slot request that [source] gave up on. */
    @JvmStatic
    fun cancelContinuation(source: InsiderRecommendationSource, continuation: CancellableContinuation<RecommendItemsPayload>) {
        if (continuation.isActive) continuation.cancel(java.util.concurrent.CancellationException("${source.name} recommendation cancelled"))
    }
}
