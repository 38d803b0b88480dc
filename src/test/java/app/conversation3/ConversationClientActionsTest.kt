/*
 * Checks that a conversation created and a postback sent through a logged-in LorlaVex client both
 * end up in the stub server's stored data. The server and client are field initializers aimed at
 * the stub server's address. The test logs in, creates a conversation, sends a postback and then
 * reads server.data directly, with no UI involved. tearDown logs the client out after each test.
 */
package app.conversation3

import conversation.core.call
import android.os.Looper
import conversation.core.ConversationResult
import conversation.core.LorlaVex
import conversation.core.LorlaVexFactory
import conversation.core.LorlaVexSettings
import java.util.Base64
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import lorlavex.model.App
import lorlavex.model.Config
import lorlavex.model.Integration
import lorlavex.model.RestRetryPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The screen's client actions (create conversation, postback) go through this package's lambdas to the server. */
@RunWith(RobolectricTestRunner::class)
class ConversationClientActionsTest {
    /**
     * JUnit 4 makes a new instance for each test, so every test gets its own server handle and
     * client.
     */
    private val server = StubServer.start()
    private val client: LorlaVex = call {
        LorlaVexFactory(RuntimeEnvironment.getApplication()).create(
            LorlaVexSettings("android-integration"),
            Config(
                App("shop-messaging", "active", "Shop", isMultiConvoEnabled = true),
                "http://127.0.0.1:18080/",
                Integration("android-integration", canUserCreateMoreConversations = true, canUserSeeConversationList = true),
                RestRetryPolicy(),
            ),
        )
    }

    @After
    fun tearDown() {
        call { client.logout() }
    }

    @Test
    fun createdConversationAndItsPostbackReachTheServer() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"external_id":"member-ben"}""".toByteArray())
        // The payload segment encodes an external_id that matches the user id passed to login.
        assertTrue(call { client.login("member-ben", "eyJhbGciOiJIUzI1NiJ9.$payload.signature") } is ConversationResult.Success)

        // The cast to Success throws ClassCastException for any other result, which fails the
        // test.
        val conversation = (call { client.createConversation(null) } as ConversationResult.Success).value
        call { client.sendPostback(conversation.id, "size-m") }

        val messaging = server.data.getAsJsonObject("messaging")
        assertTrue(messaging.getAsJsonObject("conversations").has(conversation.id))
        // The newest entry in postbacks is taken to be the one just sent.
        val postback = messaging.getAsJsonArray("postbacks").last().asJsonObject
        assertEquals(conversation.id, postback["conversationId"].asString)
        // The action id is nested inside a postback object within the entry.
        assertEquals("size-m", postback.getAsJsonObject("postback")["actionId"].asString)
    }
}
