/*
 * Sends a scenario recommendation request through the repository's SDK client. The body is built
 * from the limit alone, with no title. The SDK's completion values go unchanged to the callback
 * given to invoke, and every call starts a new request.
 */
package app.recommend

import com.quantumgraph.sdk.CompletionHandler
import org.json.JSONObject

/**
 * Requests recommendations for a scenario with a result limit.
 */
internal class TrackedRecommendRequest(
    private val repository: RecommendRepository,
    private val scenarioId: String,
    private val limit: Int
) : ((JSONObject?, String, String, String) -> Unit) -> Unit {

    private fun requestRecommendation(
        requestFinished: (JSONObject?, String, String, String) -> Unit
    ) {
        val qg = RecommendRepository.qgOf(repository)
        val body = RecommendRepository.limitBody(repository, limit)

        qg.getRecommendationWithScenarioId(
            scenarioId,
            body,
            CompletionHandler { json, scenarioId, title, viewFrom ->
                requestFinished(json, scenarioId, title, viewFrom)
            }
        )
    }

    override fun invoke(
        requestFinished: (JSONObject?, String, String, String) -> Unit
    ) {
        requestRecommendation(requestFinished)
    }
}
