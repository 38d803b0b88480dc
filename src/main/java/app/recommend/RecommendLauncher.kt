/*
 * Turns the SDK's completion values (a JSON payload, scenario id, title and view source) into a
 * RecommendItemsPayload and hands it to onResult from an IO coroutine. Its parameter shape matches
 * the callback that the request classes in this package forward to. The shared flags let a caller
 * drop late callbacks: once finished is set, invoke does nothing. Otherwise launched records that
 * work began.
 */
package app.recommend

import analytics.Analytics
import helper.RecommendationHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.recommend.model.RecommendItemsPayload
import org.json.JSONObject
import resources.StringRes2

/**
 * Launches a single recommendation request on IO dispatcher and emits through [onResult].
 * Any failure emits the empty payload instead.
 */
internal class RecommendLauncher(
    private val finished: Ref.BooleanRef,
    private val launched: Ref.BooleanRef,
    private val onResult: (RecommendItemsPayload) -> Unit,
    private val repository: RecommendRepository,
    private val contentType: String
) : (JSONObject?, String, String, String) -> Unit {

    override fun invoke(
        payload: JSONObject?,
        scenarioId: String,
        title: String,
        viewFrom: String
    ) {
        if (finished.element) return
        // launched is set on the calling thread before the coroutine starts, so the caller sees it
        // as soon as invoke returns.
        launched.element = true

        // A new CoroutineScope is built on each call, so the job is not cancelled along with any
        // caller's scope.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null payload skips the fetch and yields the empty payload.
                if (payload == null) {
                    onResult(RecommendationHelper.emptyPayload())
                } else {
                    val request = RecommendRepository.buildRequest(repository, payload, scenarioId, title)
                    val result = repository.fetchRecommendations(
                        request = request,
                        viewFrom = viewFrom,
                        sourceLabel = repository.context.getString(StringRes2.fa_content_source_appier),
                        gadgetTestOn = true,
                        null
                    )
                    // The uuid and content type are written after the fetch returns, so each
                    // result carries a fresh analytics uuid and this launcher's content type.
                    result.trackingInfo.uuid = Analytics.uuid()
                    result.trackingInfo.contentType = contentType
                    onResult(result)
                }
            } catch (e: Throwable) {
                // The catch also covers a throw from onResult in the success branch, in which case
                // onResult is called again with the empty payload.
                onResult(RecommendationHelper.emptyPayload())
            }
        }
    }
}
