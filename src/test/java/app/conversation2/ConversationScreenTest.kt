/*
 * Before each test, creates a messaging client against StubServer's local address, logs it in and
 * registers it in MessagingClients, then opens conversation activities from intents and drives
 * their views. The screen is read by collecting the text of every TextView in the message list.
 * The server side is read through server.data, a JSON tree of apps, conversations, messages and
 * postbacks that some tests also edit so that requests fail. postAsShop writes messages into the
 * conversation as an appMaker author. Each opened controller is kept so tearDown can destroy it
 * before logging the client out.
 */
package app.conversation2

import conversation.core.await
import conversation.core.call
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.result.ConversationCredentials
import conversation.core.ConnectionStatus
import conversation.core.ConversationResult
import conversation.core.LorlaVex
import conversation.core.LorlaVexFactory
import conversation.core.LorlaVexSettings
import android.widget.EditText
import com.torlanix.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import lorlavex.model.ActivityData
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.ui.android.common.button.ButtonView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.MessagingClients

/** The conversation screen, opened with ConversationIntentBuilder on the messaging client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {
    private lateinit var server: StubServer
    private lateinit var client: LorlaVex
    /**
     * One test destroys a screen on its own and others leave theirs running, so tearDown checks
     * isDestroyed before destroying.
     */
    private val opened = mutableListOf<ActivityController<ConversationActivity>>()

    @Before
    fun setUp() {
        server = StubServer.start()
        // The app has multiple conversations enabled, the integration lets the user create and
        // list conversations, and the base URL points at the local server.
        val config = Config(
            App("shop-messaging", "active", "Shop", isMultiConvoEnabled = true),
            "http://127.0.0.1:18080/",
            Integration("android-integration", canUserCreateMoreConversations = true, canUserSeeConversationList = true),
            RestRetryPolicy(),
        )
        client = call { LorlaVexFactory(RuntimeEnvironment.getApplication()).create(LorlaVexSettings("android-integration"), config) }
        // The token's middle part is a base64url-encoded JSON object with an external_id, without
        // padding; the parts around it are fixed text. Login must return Success for any test to
        // run.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"external_id":"member-amy"}""".toByteArray())
        assertTrue(call { client.login("member-amy", "eyJhbGciOiJIUzI1NiJ9.$payload.signature") } is ConversationResult.Success)
        // The client is registered under the same integration id that the screens' intents carry
        // in ConversationCredentials.
        MessagingClients.register("android-integration", client)
    }

    @After
    fun tearDown() {
        // Idling after the destroys lets their work finish before the client logs out.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        call { client.logout() }
    }

    /**
     * Opens the fixed conversation through ConversationIntentBuilder and returns its screen view
     * once the message list shows at least one text.
     */
    private fun open(): ConversationScreenView {
        val intent = ConversationIntentBuilder(RuntimeEnvironment.getApplication(), ConversationCredentials("android-integration"), "conv-amy").intent
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup()
        opened += controller
        // The first child of the activity's content root is cast to ConversationScreenView; any
        // other layout fails here.
        val view = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ConversationScreenView
        await("the messages") { texts(view.messageLogView.recyclerView).isNotEmpty() }
        return view
    }

    /** The client's realtime channel, over which the shop's messages and activities arrive. */
    private fun awaitRealtime() = await("realtime connected") { client.connectionStatus.value == ConnectionStatus.CONNECTED_REALTIME }

    /**
     * Collects texts depth-first in child order; for example, a row holding one TextView and a
     * group of two TextViews yields three strings. An EditText is a TextView, so typed input
     * counts too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView whose whole text equals the given string, or null; the tests use
     * it to find message rows and buttons to tap.
     */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** The shop answers in the conversation, as its agents do through the backend. */
    private fun postAsShop(message: String) {
        // Posts straight to the server's messages endpoint for the conversation, wrapping the
        // given message JSON with an appMaker author; any status other than 200 fails the test.
        val post = URL("http://127.0.0.1:18080/v2/apps/shop-messaging/conversations/conv-amy/messages").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("""{"author":{"role":"appMaker"},"message":$message}""".toByteArray()) }
        assertEquals(200, post.responseCode)
    }

    /**
     * Gives the text of each message the server holds for the conversation, or null for a message
     * without a text field.
     */
    private fun storedTexts() = server.data.getAsJsonObject("messaging").getAsJsonObject("messages")
        .getAsJsonArray("conv-amy").map { it.asJsonObject["text"]?.asString }

    @Test
    fun launchIntentOpensTheConversation() {
        // ConversationLaunchIntent starts ConversationComposeActivity. The unchecked cast only
        // lets that controller join opened, since tearDown calls just lifecycle methods and
        // isDestroyed on it.
        val intent = ConversationLaunchIntent(RuntimeEnvironment.getApplication(), ConversationCredentials("android-integration"), "conv-amy").intent
        val controller = Robolectric.buildActivity(ConversationComposeActivity::class.java, intent).setup()
        @Suppress("UNCHECKED_CAST")
        opened += controller as ActivityController<ConversationActivity>

        // The whole decor view is searched for the seeded shop message, not a message list.
        await("the messages") { "Thank you! It ships tomorrow." in texts(controller.get().window.decorView) }
    }

    @Test
    fun screenShowsHeaderAndMessages() {
        val view = open()

        // The header shows the app name given in the Config.
        assertEquals("Shop", view.headerView.titleView.text.toString())
        val shown = texts(view.messageLogView.recyclerView)
        // The three texts must be in the server's seeded messages; the list of shown texts is the
        // failure message.
        assertTrue(shown.toString(), shown.containsAll(listOf("Great, I'll order one.", "Thank you! It ships tomorrow.", "Thanks!")))
        assertEquals(View.GONE, view.loadingView.visibility)
    }

    @Test
    fun sendTextShowsItAndKeepsTheDraft() {
        var view = open()
        view.composerView.input.setText("Is it in red?")
        // Destroying the first screen with unsent text and then opening a new one checks that the
        // draft carries over.
        opened.last().pause().stop().destroy()

        view = open()
        assertEquals("Is it in red?", view.composerView.input.text.toString())
        view.composerView.sendButton.performClick()

        // Both the list and the server's stored messages must show the text before the composer is
        // checked.
        await("the sent message") { "Is it in red?" in texts(view.messageLogView.recyclerView) && "Is it in red?" in storedTexts() }
        assertEquals("", view.composerView.input.text.toString())
    }

    @Test
    fun failedMessageRetries() {
        val view = open()
        // The app entry in server.data is edited in place; with status "maintenance" sends are
        // expected to fail until it is set back to "active".
        val app = server.data.getAsJsonObject("messaging").getAsJsonObject("apps").getAsJsonObject("shop-messaging")
        app.addProperty("status", "maintenance")
        view.composerView.input.setText("Hello?")
        view.composerView.sendButton.performClick()
        // First waits for a text item with a Failed status in the adapter, then for the retry
        // label to be drawn.
        await("the failed message") { view.messageLogView.adapter.currentList.any { it is ui.messages.MessageItem.TextMessageContainer && it.status is zendesk.conversationkit.android.model.MessageStatus.Failed } }
        await("the failed label") { "Tap to retry" in texts(view.messageLogView.recyclerView) }

        app.addProperty("status", "active")
        // Tapping the failed message's text after the status is restored must resend it.
        textView(view.messageLogView.recyclerView, "Hello?")!!.performClick()

        await("the message sent") { "Hello?" in storedTexts() }
    }

    @Test
    fun olderMessagesLoadAtTheTop() {
        val view = open()

        // Each row carries its label, so the rows no longer fit the screen: the test scrolls up to the top.
        await("the older messages") { view.messageLogView.recyclerView.scrollBy(0, -10000); "Hello, is the blue kettle in stock?" in texts(view.messageLogView.recyclerView) }
    }

    @Test
    fun typingStartsWhileTypingAndStopsBeforeTheSendOrAfterTenSeconds() {
        // A CopyOnWriteArrayList allows events to be added from the client's thread while the test
        // thread reads the list.
        val activities = CopyOnWriteArrayList<ActivityData>()
        // Only events for this conversation are kept, and CONVERSATION_READ is dropped, so the
        // list holds typing starts and stops.
        client.addEventListener { event ->
            if (event is ConversationKitEvent.ActivityEventReceived && event.activityEvent.conversationId == "conv-amy") {
                event.activityEvent.activityData?.takeIf { it != ActivityData.CONVERSATION_READ }?.let { activities += it }
            }
        }
        val view = open()
        awaitRealtime()
        // Realtime must be connected for activity events to arrive; clearing drops anything
        // recorded while the screen opened.
        activities.clear()

        view.composerView.input.setText("Is it")
        await("typing started") { activities == listOf(ActivityData.TYPING_START) }
        // idleFor moves the main looper's clock forward ten seconds, firing the typing timeout
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        await("typing stopped after 10 s") { activities == listOf(ActivityData.TYPING_START, ActivityData.TYPING_STOP) }

        view.composerView.input.setText("Is it in red?")
        // The new text must start a third event, TYPING_START, before the send.
        await("typing started again") { activities.size == 3 }
        view.composerView.sendButton.performClick()
        // The fourth event must be TYPING_STOP, and the text must be stored on the server.
        await("typing stopped, then the message sent") { activities.size == 4 && "Is it in red?" in storedTexts() }
        assertEquals(ActivityData.TYPING_STOP, activities[3])
    }

    @Test
    fun quickReplySendsItsTextAndPostbackIsSent() {
        val view = open()
        awaitRealtime()
        // A shop message with two reply actions, which the list shows as quick-reply buttons.
        postAsShop("""{"type":"text","text":"Which colour?","actions":[{"id":"r1","type":"reply","text":"Red","payload":"RED"},{"id":"r2","type":"reply","text":"Blue","payload":"BLUE"}]}""")
        await("the quick replies") { textView(view.messageLogView.recyclerView, "Blue") != null }

        textView(view.messageLogView.recyclerView, "Blue")!!.performClick()
        await("the reply sent") { "Blue" in storedTexts() }
        // The last message the server stored is the reply, and it must carry the tapped action's
        // payload.
        val reply = server.data.getAsJsonObject("messaging").getAsJsonObject("messages").getAsJsonArray("conv-amy").last().asJsonObject
        assertEquals("BLUE", reply["payload"].asString)

        postAsShop("""{"type":"text","text":"Want a reminder?","actions":[{"id":"p1","type":"postback","text":"Remind me","payload":"REMIND"}]}""")
        await("the postback button") { textView(view.messageLogView.recyclerView, "Remind me") != null }
        textView(view.messageLogView.recyclerView, "Remind me")!!.performClick()
        // Postbacks are kept in their own array; any entry whose JSON contains the action id
        // counts.
        await("the postback sent") {
            server.data.getAsJsonObject("messaging").getAsJsonArray("postbacks").any { it.toString().contains("p1") }
        }
    }

    @Test
    fun failedPostbackShowsTheErrorBannerUntilDismissed() {
        val view = open()
        awaitRealtime()
        postAsShop("""{"type":"text","text":"Want a reminder?","actions":[{"id":"p1","type":"postback","text":"Remind me","payload":"REMIND"}]}""")
        await("the postback button") { textView(view.messageLogView.recyclerView, "Remind me") != null }
        // The conversation is gone from the server, so its postback is refused.
        server.data.getAsJsonObject("messaging").getAsJsonObject("conversations").remove("conv-amy")

        textView(view.messageLogView.recyclerView, "Remind me")!!.performClick()
        // The banner must appear and its message must name the tapped button's text.
        await("the error banner") { view.postbackErrorBanner.visibility == View.VISIBLE }
        assertTrue(view.postbackErrorBanner.messageView.text.toString().contains("Remind me"))
        view.postbackErrorBanner.dismissButton.performClick()
        await("the banner dismissed") { view.postbackErrorBanner.visibility == View.GONE }
    }

    @Test
    fun formIsAnsweredAndSent() {
        val view = open()
        awaitRealtime()
        // A form message with a single text field.
        postAsShop("""{"type":"form","fields":[{"id":"f1","name":"name","label":"Your name","type":"text"}]}""")
        // findViewById returns the first match in the list's subtree; with one form on screen that
        // is its only field.
        await("the form") { view.messageLogView.recyclerView.findViewById<EditText>(R.id.zuia_field_input) != null }

        view.messageLogView.recyclerView.findViewById<EditText>(R.id.zuia_field_input)!!.setText("Amy")
        view.messageLogView.recyclerView.findViewById<ButtonView>(R.id.zuia_submit_button)!!.performClick()

        await("the form response sent") {
            // Waits for a formResponse message whose JSON contains the typed value.
            server.data.getAsJsonObject("messaging").getAsJsonObject("messages").getAsJsonArray("conv-amy").any {
                it.asJsonObject["type"].asString == "formResponse" && it.toString().contains("Amy")
            }
        }
    }
}
