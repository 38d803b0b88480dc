/*
 * Sends a scenario recommendation request through the SDK client that the repository supplies. The
 * request body is built from the limit and title. The SDK's completion values go unchanged to the
 * callback given to invoke, and a new request starts on every call.
 */
package app.recommend

import com.quantumgraph.sdk.CompletionHandler
import org.json.JSONObject

/**
 * Requests recommendations for a scenario with a result limit and a title.
 */
internal class ScenarioRecommendRequest(
    private val repository: RecommendRepository,
    private val scenarioId: String,
    private val limit: Int,
    private val title: String
) : ((JSONObject?, String, String, String) -> Unit) -> Unit {

    private fun requestRecommendation(
        requestFinished: (JSONObject?, String, String, String) -> Unit
    ) {
        val qg = RecommendRepository.qgOf(repository)
        val body = RecommendRepository.scenarioBody(repository, limit, title)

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
