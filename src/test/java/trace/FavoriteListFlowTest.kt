/*
 * Checks that FavoriteListFlow, fed the Apollo favourites query for the configured shop as a
 * coroutine Flow, turns the server's answer into items carrying trace ids and titles.
 */
package trace

import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class FavoriteListFlowTest {
    @Test
    fun favouritesTabListsTheServersFavourites() {
        StubServer.start()
        val flow = FavoriteListFlow(TorlaNixApiClient.apolloQuery(FavoriteListQuery(AppConfig.getShopId())).asFlow())
        // first() takes only the first emission and then cancels the flow; the !! fails the test
        // if that emission is null.
        val items = runBlocking { flow.first() }!!
        assertEquals(listOf(1002), items.map { it.traceId })
        assertEquals("Linen Shirt (Blue)", items[0].title)
    }
}
