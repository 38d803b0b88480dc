/*
 * Drives the conversations list end to end. Each test adds a session to the StubServer data and
 * signs the member in. It then opens the shop information screen on its customer-service tab and
 * taps the message button. The ConversationsListActivity is launched from the intent that tap
 * started. Tests read and edit the server's JSON directly to set up data and cause failures. Rows
 * are read off the list's RecyclerView as a preview and an unread count. Waits go through await,
 * which moves the main looper clock forward until a condition holds. Each activity built here goes
 * into opened so tearDown can destroy it, and the registered messaging client, if there is one, is
 * logged out.
 */
package conversationslist

import conversation.core.await
import conversation.core.call
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginStatus
import com.torlanix.R
import com.torlanix.shopinformation.ShopInformationTabFragment
import conversation.core.ConnectionStatus
import conversationcell.ConversationCellView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import navigation.FragmentRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.MessagingClients
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.ui.android.common.loadmore.LoadMoreView

/** Messaging from the shop information's customer-service tab: the member's conversations list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConversationsListTest {
    /**
     * A new server is started for each test, and tests change its data freely.
     */
    private lateinit var server: StubServer
    /**
     * Collects every activity controller a test builds. tearDown destroys the ones not already
     * destroyed.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = StubServer.start()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // This skips activities that are already destroyed, such as a list that finished itself
        // when it went straight into a conversation.
        opened.forEach { if (!it.get().let { a -> (a as android.app.Activity).isDestroyed }) it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        // logout is a suspend call, so call runs it off the main thread while the looper keeps
        // idling. Nothing runs when no client is registered under this key.
        MessagingClients["android-integration"]?.lorlaVex?.let { call { it.logout() } }
    }

    /** The member with this phone signs in and taps "Message the shop" on the customer-service tab; the intent it starts. */
    private fun messageTheShop(phone: String): Intent {
        // This adds a session under shop 2 that maps the token to this phone, then signs in with
        // the same token.
        server.data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2").getAsJsonObject("sessions").addProperty("token-$phone", phone)
        LoginStatus.signIn("token-$phone")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        opened += host
        // Opens the shop information fragment on its customer-service tab, which holds the
        // message-the-shop button.
        FragmentRoute.of(ShopInformationTabFragment::class.java).apply {
            arguments = bundleOf(ShopInformationTabFragment.ARG_DEFAULT_TAB to ShopInformationTabFragment.TAB_CUSTOMER_SERVICE)
        }.open(host.get())
        shadowOf(Looper.getMainLooper()).idle()
        host.get().requireViewById<View>(R.id.shop_information_message_shop).performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the intent is stored in
        // started at the moment it is seen.
        await("the list opened") { shadowOf(host.get()).nextStartedActivity?.also { started = it } != null }
        assertEquals(ConversationsListActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    private fun openList(phone: String): ActivityController<ConversationsListActivity> =
        Robolectric.buildActivity(ConversationsListActivity::class.java, messageTheShop(phone)).setup().also { opened += it }

    private fun screen(list: ActivityController<ConversationsListActivity>) =
        list.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ConversationsListScreenView

    /** Each row's preview and unread count, top first. */
    private fun rows(list: ActivityController<ConversationsListActivity>): List<Pair<String, String?>> {
        // The list view's first child is the RecyclerView. Only ConversationCellView children
        // count as rows, and any other child is skipped.
        val recycler = screen(list).listView.getChildAt(0) as RecyclerView
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.filterIsInstance<ConversationCellView>().map {
            // The unread count is null unless its view is VISIBLE, so a row with nothing unread
            // reads as the preview paired with null.
            it.latestMessageView.text.toString() to it.unreadView.text.toString().takeIf { _ -> it.unreadView.visibility == View.VISIBLE }
        }
    }

    /**
     * Every started intent is consumed, and those without a component are dropped. The first
     * intent that names an activity is returned, and it must be the conversation screen.
     */
    private fun startedConversation(list: ActivityController<ConversationsListActivity>): Intent {
        var started: Intent? = null
        // The list asks for the notification permission first (a started request without a component).
        await("a conversation opened") { shadowOf(list.get()).nextStartedActivity?.also { started = it }?.component != null }
        assertEquals(ConversationActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    @Test
    fun memberWithTwoConversationsSeesThemNewestFirstWithUnreadCounts() {
        val list = openList("0933000003")
        await("the rows") { rows(list).size == 2 }
        // Newest first: the member's own last message has the "You:" prefix and no badge, and the
        // older conversation shows 2 unread.
        assertEquals(listOf("You: Can I change the size?" to null, "It left the warehouse." to "2"), rows(list))
        assertEquals("Shop", screen(list).titleView.text.toString())
    }

    @Test
    fun memberWithNoConversationGoesStraightIntoANewOne() {
        // With no conversations, the list starts a conversation intent with no CONVERSATION_ID and
        // finishes itself.
        val list = openList("0933000002")
        val intent = startedConversation(list)
        assertNull(intent.getStringExtra("CONVERSATION_ID"))
        assertTrue(list.get().isFinishing)
        // Once the conversation screen has been launched from that intent, the wait looks for a
        // server conversation whose appUserId is this member's app user. That app user is found by
        // its externalId.
        opened += Robolectric.buildActivity(ConversationActivity::class.java, intent).setup()
        val conversations = server.data.getAsJsonObject("messaging").getAsJsonObject("conversations")
        val ben = server.data.getAsJsonObject("messaging").getAsJsonObject("appUsers").entrySet()
            .single { it.value.asJsonObject["externalId"]?.asString == "member-ben" }.key
        await("ben's new conversation") { conversations.entrySet().any { it.value.asJsonObject["appUserId"].asString == ben } }
    }

    @Test
    fun creatingAConversationOpensIt() {
        val list = openList("0933000003")
        await("the rows") { rows(list).size == 2 }
        // The intent carries the new conversation's id, and the server record under that id must
        // belong to this member's app user.
        screen(list).createButton.performClick()
        val id = startedConversation(list).getStringExtra("CONVERSATION_ID")!!
        val created = server.data.getAsJsonObject("messaging").getAsJsonObject("conversations").getAsJsonObject(id)
        assertEquals("appuser-cody", created["appUserId"].asString)
    }

    @Test
    fun aRowOpensItsConversationAndAMessageFromTheServerUpdatesTheRow() {
        val list = openList("0933000003")
        await("the rows") { rows(list).size == 2 }
        (screen(list).listView.getChildAt(0) as RecyclerView).getChildAt(1).performClick()
        val intent = startedConversation(list)
        assertEquals("conv-cody-1", intent.getStringExtra("CONVERSATION_ID"))
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().also { opened += it }
        val messages = (conversation.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ConversationScreenView).messageLogView.recyclerView
        // The test waits for both the messages and a realtime connection before posting, so the
        // client is already listening when the server message arrives.
        await("the conversation's messages") { messages.childCount > 0 }
        val client = MessagingClients["android-integration"]!!.lorlaVex
        await("realtime connected") { client.connectionStatus.value == ConnectionStatus.CONNECTED_REALTIME }
        // The other conversation, which this device hasn't opened.
        val post = URL("http://127.0.0.1:18080/v2/apps/shop-messaging/conversations/conv-cody-2/messages").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        // The message is posted straight to the server over HTTP with the appMaker role, to the
        // conversation this device hasn't opened.
        post.outputStream.use { it.write("""{"author":{"role":"appMaker"},"message":{"type":"text","text":"We can swap it."}}""".toByteArray()) }
        assertEquals(200, post.responseCode)
        // That conversation was the second row. The new message must change its preview and move
        // it to the top.
        await("the row updated") { rows(list).firstOrNull()?.first == "We can swap it." }
    }

    @Test
    fun aFailedNextPageOffersRetryOnItsRowAndTheTapLoadsIt() {
        val messaging = server.data.getAsJsonObject("messaging")
        // Ten more conversations: a page holds ten, so the two oldest are on the next page.
        for (i in 3..12) {
            // lastUpdatedAt falls as i rises, so the copies sort in index order, with conv-cody-12
            // the oldest.
            messaging.getAsJsonObject("conversations").add("conv-cody-$i", messaging.getAsJsonObject("conversations").getAsJsonObject("conv-cody-2").deepCopy().apply {
                addProperty("id", "conv-cody-$i")
                addProperty("lastUpdatedAt", 1700003000.0 - i)
            })
        }
        val list = openList("0933000003")
        val recycler = screen(list).listView.getChildAt(0) as RecyclerView
        // The test counts adapter items rather than children, because the RecyclerView lays out
        // only the rows that fit on screen.
        await("the first page") { recycler.adapter!!.itemCount == 10 }
        // The next page's request fails: the server doesn't know the user for a moment.
        val cody = messaging.getAsJsonObject("appUsers").remove("appuser-cody")
        var row: LoadMoreView? = null
        // Each attempt scrolls to the last item so the load-more row gets laid out and can be
        // found among the children. The wait ends once that row shows its retry text.
        await("the retry on the load-more row") {
            recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
            row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.filterIsInstance<LoadMoreView>().firstOrNull()
            row?.retryText?.visibility == View.VISIBLE
        }
        messaging.getAsJsonObject("appUsers").add("appuser-cody", cody)
        // The user is restored before the tap, so the retried request can succeed and the count
        // goes from 10 to 12.
        row!!.retryText.performClick()
        await("the next page") { recycler.adapter!!.itemCount == 12 }
    }

    @Test
    fun aConversationSetActiveThatTheListLacksIsAddedToIt() {
        val list = openList("0933000003")
        await("the rows") { rows(list).size == 2 }
        // A conversation the shop opened for the member after the list was shown.
        val messaging = server.data.getAsJsonObject("messaging")
        // The new conversation gets a later lastUpdatedAt than the others, and its single message
        // is stored under the messages key for that id.
        messaging.getAsJsonObject("conversations").add("conv-cody-3", messaging.getAsJsonObject("conversations").getAsJsonObject("conv-cody-2").deepCopy().apply {
            addProperty("id", "conv-cody-3")
            addProperty("lastUpdatedAt", 1700009000.0)
        })
        messaging.getAsJsonObject("messages").add("conv-cody-3", com.google.gson.JsonParser.parseString(
            """[{"id":"m-cody-9","received":1700009000.0,"authorId":"shop-agent","role":"appMaker","type":"text","name":"Shop","text":"Your coupon is ready."}]""",
        ))

        // setActiveConversation is a suspend client call, so call runs it on the IO dispatcher
        // while the looper idles.
        call { MessagingClients["android-integration"]!!.lorlaVex.setActiveConversation("conv-cody-3") }

        // The list must add the conversation as a third row rather than replace one of the two
        // already shown.
        await("the added row") { rows(list).any { it.first == "Your coupon is ready." } }
        assertEquals(3, rows(list).size)
    }
}
