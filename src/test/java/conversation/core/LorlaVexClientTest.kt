/*
 * Runs the LorlaVex messaging client against StubServer through sign-in with a JWT, conversation
 * creation, sending, realtime receipt, resending a failed message and paging older messages. In
 * setUp, each test gets a client from LorlaVexFactory with a listener that records every
 * ConversationKitEvent, and tearDown logs that client out. Client calls go through call, and waits
 * go through await, which idles the main looper between checks. A test changes the server's state
 * either by editing server.data directly or by posting to its HTTP API. It then checks the
 * client's results, the recorded events and the stored data.
 */
package conversation.core

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDateTime
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

/** The messaging client's public calls against the stand-in server, as the messaging screens make them. */
@RunWith(RobolectricTestRunner::class)
class LorlaVexClientTest {
    /**
     * The app is active with multiple conversations enabled, and the base URL points at
     * StubServer's port; failedSendIsMarkedFailedAndResent later changes the app's status in the
     * server's data, not in this config.
     */
    private val config = Config(
        App("shop-messaging", "active", "Shop", isMultiConvoEnabled = true),
        "http://127.0.0.1:18080/",
        Integration("android-integration", canUserCreateMoreConversations = true, canUserSeeConversationList = true),
        RestRetryPolicy(),
    )
    private lateinit var server: StubServer
    private lateinit var client: LorlaVex
    /**
     * A copy-on-write list: each append copies the array, so iterating it in await never meets a
     * concurrent modification.
     */
    private val events = CopyOnWriteArrayList<ConversationKitEvent>()

    @Before
    fun setUp() {
        server = StubServer.start()
        client = call { LorlaVexFactory(RuntimeEnvironment.getApplication()).create(LorlaVexSettings("android-integration"), config) }
        client.addEventListener { events += it }
    }

    @After
    fun tearDown() {
        call { client.logout() }
    }

    /** Runs a client call off the main thread and lets the main thread deliver the listeners' events meanwhile. */

    private fun await(what: String, condition: () -> Boolean) {
        // Up to 1000 passes of about 10 ms each, so roughly 10 s pass before it throws with
        // [what].
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    /** The shop's backend signs its member in with a JWT naming them. */
    private fun signIn(member: String) {
        // The payload is base64url without padding, as JWT segments are; the first segment is
        // fixed, and the last is the literal word signature.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"external_id":"$member"}""".toByteArray())
        val result = call { client.login(member, "eyJhbGciOiJIUzI1NiJ9.$payload.signature") }
        // The result's toString serves as the failure message.
        assertTrue("$result", result is ConversationResult.Success)
    }

    /**
     * Each message gets a fresh random id, a Pending status, and now as both of its times.
     */
    private fun text(text: String) = LocalDateTime.now().let { now ->
        Message(UUID.randomUUID().toString(), Author(), MessageStatus.Pending(), now, now, 0.0, MessageContent.Text(text))
    }

    /** A new conversation, once the realtime channel that its creation opens is connected and the user refreshed. */
    private fun createConversation() = (call { client.createConversation(null) } as ConversationResult.Success).value.also {
        // The cast to Success throws if creation failed; the function returns only once the
        // connection status is CONNECTED_REALTIME and a UserUpdated event has arrived.
        await("realtime connected") {
            client.connectionStatus.value == ConnectionStatus.CONNECTED_REALTIME && events.any { it is ConversationKitEvent.UserUpdated }
        }
    }

    /**
     * The result of sendMessage is cast to ConversationResult<Message> without a checked type
     * argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun send(conversationId: String, message: Message) =
        call { client.sendMessage(conversationId, message) } as ConversationResult<Message>

    @Test
    fun memberSignsInCreatesConversationAndSendsMessage() {
        signIn("member-ben")
        val conversation = createConversation()

        val sent = (send(conversation.id, text("Is the kettle in stock?")) as ConversationResult.Success).value

        assertEquals(MessageStatus.Sent(), sent.status)
        assertEquals("Is the kettle in stock?", (sent.content as MessageContent.Text).text)
        // The server keeps messages per conversation id under messaging.messages; index 0 holds
        // the message just sent.
        val stored = server.data.getAsJsonObject("messaging").getAsJsonObject("messages").getAsJsonArray(conversation.id)
        assertEquals("Is the kettle in stock?", stored[0].asJsonObject["text"].asString)
    }

    @Test
    fun shopMessageArrivesByRealtime() {
        signIn("member-ben")
        val conversation = createConversation()

        // Posts a text message with the appMaker role straight to the server's messages endpoint
        // for this conversation.
        val post = URL("${config.baseUrl}v2/apps/shop-messaging/conversations/${conversation.id}/messages").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use {
            it.write("""{"author":{"role":"appMaker"},"message":{"type":"text","text":"It ships tomorrow."}}""".toByteArray())
        }
        assertEquals(200, post.responseCode)

        // The message reaches the client only as a MessageReceived event, which is matched here by
        // its text.
        await("the shop's message") {
            events.any { it is ConversationKitEvent.MessageReceived && (it.message.content as? MessageContent.Text)?.text == "It ships tomorrow." }
        }
    }

    @Test
    fun failedSendIsMarkedFailedAndResent() {
        signIn("member-ben")
        val conversation = createConversation()
        val app = server.data.getAsJsonObject("messaging").getAsJsonObject("apps").getAsJsonObject("shop-messaging")
        // Setting the app's status to maintenance in the server's data makes the next send fail.
        app.addProperty("status", "maintenance")

        val message = text("Hello?")
        assertTrue(send(conversation.id, message) is ConversationResult.Failure)
        // The last MessageUpdated event carries the failed copy, with the same localId and a
        // Failed status.
        val failed = events.filterIsInstance<ConversationKitEvent.MessageUpdated>().last().message
        assertEquals(message.localId, failed.localId)
        assertTrue(failed.status is MessageStatus.Failed)

        app.addProperty("status", "active")
        // The failed copy, not the original message, is resent once the status is back to active.
        val resent = (send(conversation.id, failed) as ConversationResult.Success).value
        assertEquals(MessageStatus.Sent(), resent.status)
        assertEquals(message.localId, resent.localId)
    }

    @Test
    fun olderMessagesLoad() {
        signIn("member-amy")
        val conversation = (call { client.getConversation("conv-amy") } as ConversationResult.Success).value
        // The conversation arrives with only its three newest messages, oldest first, and a flag
        // saying that more exist.
        assertEquals(listOf("m-amy-3", "m-amy-4", "m-amy-5"), conversation.messages.map { it.id })
        assertTrue(conversation.hasMoreMessages)

        // The beforeTimestamp of the oldest loaded message asks for the messages before it, which
        // are m-amy-1 and m-amy-2.
        val older = call { client.loadMoreMessages("conv-amy", conversation.messages.first().beforeTimestamp) }

        assertEquals(listOf("m-amy-1", "m-amy-2"), (older as ConversationResult.Success).value.map { it.id })
    }
}
