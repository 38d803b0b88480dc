package app.recommend

import android.content.Context
import app.recommend.model.RecommendItemsPayload
import app.recommend.model.RecommendProduct
import app.recommend.model.TrackingInfo
import com.quantumgraph.sdk.QG
import helper.RecommendationHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Scenario recommendations through the recommendation SDK (QG). A request that gives no answer
 * within the watchdog's second resumes its caller with [defaultPayload]; an answer after that is
 * dropped.
 */
class RecommendRepository(val context: Context) {

    /** A scenario's answer as the SDK gave it. */
    class RecommendRequest(val scenarioId: String, val title: String, val products: JSONObject)

    /** What a placement shows when no recommendation came in time. */
    fun defaultPayload(): RecommendItemsPayload = RecommendationHelper.emptyPayload()

    /** Up to [limit] products the scenario [scenarioId] recommends for [contentType]. */
    suspend fun getScenarioRecommendations(scenarioId: String, limit: Int, contentType: String): RecommendItemsPayload =
        recommend(TrackedRecommendRequest(this, scenarioId, limit), contentType)

    /** The same, for a placement that shows its own [title]. */
    suspend fun getScenarioRecommendations(scenarioId: String, limit: Int, title: String, contentType: String): RecommendItemsPayload =
        recommend(ScenarioRecommendRequest(this, scenarioId, limit, title), contentType)

    /** Runs [request] and waits for its payload, or for the default once the watchdog fires. */
    suspend fun recommend(
        request: ((JSONObject?, String, String, String) -> Unit) -> Unit,
        contentType: String,
    ): RecommendItemsPayload = suspendCancellableCoroutine { continuation ->
        val answered = Ref.BooleanRef()
        val timedOut = Ref.BooleanRef()
        val watchdog = CoroutineScope(Dispatchers.Default).launch {
            timeoutWatchdog(true, answered, timedOut, ResumeWithDefault(this@RecommendRepository, continuation))
        }
        continuation.invokeOnCancellation { watchdog.cancel() }
        request(RecommendLauncher(timedOut, answered, ResumeWithFirstResult(this, continuation), this, contentType))
    }

    /** The payload of [request]'s products, at most [customCount] of them when that is given. */
    fun fetchRecommendations(
        request: RecommendRequest,
        viewFrom: String,
        sourceLabel: String,
        gadgetTestOn: Boolean,
        customCount: Int?,
    ): RecommendItemsPayload {
        val list = request.products.optJSONArray("products")
        val products = (0 until (list?.length() ?: 0)).map { i ->
            val p = list!!.getJSONObject(i)
            RecommendProduct(p.getLong("salePageId"), p.getString("title"), p.getDouble("price"), p.optString("picUrl").takeIf { it.isNotEmpty() })
        }.let { if (customCount != null) it.take(customCount) else it }
        return RecommendItemsPayload(
            title = request.title,
            products = products,
            tracking = if (gadgetTestOn) request.products.optString("tracking") else "",
            copyRight = sourceLabel,
            trackingInfo = TrackingInfo(scenarioId = request.scenarioId, viewFrom = viewFrom, source = sourceLabel),
        )
    }

    companion object {
        @JvmStatic
        fun qgOf(repository: RecommendRepository): QG = QG.getInstance(repository.context)

        @JvmStatic
        fun limitBody(repository: RecommendRepository, limit: Int): JSONObject = JSONObject().put("limit", limit)

        @JvmStatic
        fun scenarioBody(repository: RecommendRepository, limit: Int, title: String): JSONObject =
            JSONObject().put("limit", limit).put("title", title)

        @JvmStatic
        fun buildRequest(repository: RecommendRepository, payload: JSONObject, scenarioId: String, title: String) =
            RecommendRequest(scenarioId, title, payload)
    }
}
