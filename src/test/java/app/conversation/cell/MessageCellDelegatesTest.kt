/*
 * Exercises three of the message list's adapter delegates directly: each test makes a holder with
 * onCreateViewHolder and binds a MessageItem into it, with no RecyclerView involved. Quick replies
 * show one TextView per reply, report the tapped reply and then hide. The typing indicator shows
 * three dots beside a visible avatar and hides the receipt. The load-more row switches between
 * spinner and retry text according to its status and calls onRetryClicked when tapped. dots counts
 * views tagged "dot" anywhere in a subtree.
 */
package app.conversation.cell

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.typing.TypingIndicatorView
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.messages.LoadMoreStatus
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import zendesk.conversationkit.android.model.MessageAction
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.quickreply.QuickReplyView

/** The message list's row kinds, each bound from its item as the conversation's list binds it. */
@RunWith(RobolectricTestRunner::class)
class MessageCellDelegatesTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Shared only as the parent for inflation; no holder view is ever attached to it.
     */
    private val parent = FrameLayout(activity)

    @Test
    fun quickReplyOptionTappedSendsItsReply() {
        val sent = mutableListOf<MessageAction.Reply>()
        val delegate = QuickReplyDelegate().apply {
            theme = MessagingTheme.DEFAULT
            onReplyActionSelected = { sent += it }
        }
        val yes = MessageAction.Reply("r1", "Yes please", null, "YES", emptyMap())
        val no = MessageAction.Reply("r2", "No thanks", null, "NO", emptyMap())
        val holder = delegate.onCreateViewHolder(parent)
        delegate.bind(MessageItem.QuickReply("q1", listOf(yes, no)), holder, emptyList())

        val view = holder.itemView.findViewById<QuickReplyView>(R.id.zma_quick_reply)!!
        // Every child of the QuickReplyView is cast to TextView, so a child of any other kind
        // would fail here.
        val buttons = (0 until view.childCount).map { view.getChildAt(it) as TextView }
        assertEquals(listOf("Yes please", "No thanks"), buttons.map { it.text.toString() })
        buttons[1].performClick()
        assertEquals(listOf(no), sent)
        // After a reply is picked, the whole quick-reply view is hidden.
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun typingIndicatorShowsDotsBesideTheAgentsAvatar() {
        val delegate = MessageLogEntryAdapterDelegate().apply { messagingTheme = MessagingTheme.DEFAULT }
        val holder = delegate.onCreateViewHolder(parent)
        delegate.bind(MessageItem.TypingIndicatorContainer("http://localhost/avatars/agent.png"), holder, emptyList())

        val content = holder.itemView.findViewById<LinearLayout>(R.id.zma_message_content)!!
        val indicator = content.getChildAt(0) as TypingIndicatorView
        // The content container holds the indicator and nothing else.
        assertEquals(1, content.childCount)
        assertEquals(3, indicator.dots())
        // The dot colour comes from the theme set on the delegate.
        assertEquals(MessagingTheme.DEFAULT.dotColor, indicator.rendering.state.dotColor)
        val avatar = holder.itemView.findViewById<AvatarImageView>(R.id.zma_avatar_view)!!
        assertEquals(View.VISIBLE, avatar.visibility)
        assertEquals("http://localhost/avatars/agent.png", avatar.rendering.state.uri.toString())
        // A typing indicator row shows no message receipt.
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.zma_message_receipt)!!.visibility)
    }

    @Test
    fun loadMoreRowShowsTheSpinnerThenRetriesAFailedLoadOnTap() {
        var retries = 0
        val delegate = MessageLoadMoreDelegate().apply { onRetryClicked = { retries++ } }
        // The cast gives direct access to the row's progress bar and retry text.
        val holder = delegate.onCreateViewHolder(parent) as MessageLoadMoreDelegate.LoadMoreViewHolder
        // LoadMore is built from the status alone here, and from an id, a text and a status below.
        delegate.bind(MessageItem.LoadMore(LoadMoreStatus.LOADING), holder, emptyList())
        assertEquals(View.VISIBLE, holder.loadMoreView.progressBar.visibility)
        assertEquals(View.GONE, holder.loadMoreView.retryText.visibility)

        // Rebinding the same holder with FAILED hides the spinner and shows the given retry text.
        delegate.bind(MessageItem.LoadMore("more", "Couldn't load messages. Tap to retry", LoadMoreStatus.FAILED), holder, emptyList())
        assertEquals(View.GONE, holder.loadMoreView.progressBar.visibility)
        assertEquals("Couldn't load messages. Tap to retry", holder.loadMoreView.retryText.text.toString())
        holder.loadMoreView.retryText.performClick()
        assertEquals(1, retries)
    }

    /**
     * Counts 1 for this view if its tag is "dot", plus the counts of all children when it is a
     * ViewGroup; for example, a row of three dots tagged "dot" and one untagged spacer gives 0 + 1
     * + 1 + 1 + 0 = 3.
     */
    private fun View.dots(): Int =
        (if (tag == "dot") 1 else 0) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { g.getChildAt(it).dots() } } ?: 0)
}
