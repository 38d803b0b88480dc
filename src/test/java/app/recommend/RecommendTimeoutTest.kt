/*
 * Calls RecommendRepository against the stub server and against a source that never answers. The
 * first test expects the scenario's title, product titles and tracking content type; the second
 * expects a timeout to produce a payload equal to a default-constructed RecommendItemsPayload.
 */
package app.recommend

import app.recommend.model.RecommendItemsPayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class RecommendTimeoutTest {
    private val repository = RecommendRepository(RuntimeEnvironment.getApplication())

    @Test
    fun aScenarioGivesTheServersProducts() {
        // Resets the stub data before the request.
        StubServer.start().reset()
        val payload = runBlocking { repository.getScenarioRecommendations("p2i", 5, "cms") }
        assertEquals("You may also like", payload.title)
        assertEquals(listOf("Linen Shirt", "Cotton socks"), payload.products.map { it.title })
        assertEquals("cms", payload.trackingInfo.contentType)
    }

    @Test
    fun aRecommendationThatTimesOutGivesTheDefaultPayload() {
        // The lambda never answers, so only the repository's timeout can end this call.
        val payload = runBlocking { repository.recommend({ /* the SDK never answers */ }, "cms") }
        assertEquals(RecommendItemsPayload(), payload)
    }
}
