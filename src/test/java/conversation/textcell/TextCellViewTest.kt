/*
 * Exercises the text message cell in two ways: by building a TextCellView directly and updating
 * its rendering through a builder, and through TextMessageDelegate, which creates a row holder and
 * binds a MessageItem.TextMessageContainer into it. The direct tests wire callbacks into the
 * rendering and check what each tap or menu pick delivers. The copy, retry, link and postback
 * callbacks are covered this way. The delegate tests check what bind derives from a message: the
 * text, the receipt label, the bubble drawable and color, the AI mark, and the label for content
 * the cell can't show. One delegate test rebinds the same holder to check that the earlier state
 * is gone.
 */
package conversation.textcell

import android.app.Activity
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import app.conversation.MessageGroupPosition
import app.conversation.cell.MessageStatusAction
import app.conversation.cell.TextMessageDelegate
import ui.messages.MessageLabel
import ui.messages.MessagingTheme
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import app.conversation.cell.TextUriClickHandler
import button.ActionButton
import button.ActionButtonView
import com.torlanix.R
import java.time.LocalDateTime
import link.LinkSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import app.ui.ContextualMenuOption
import messaging.LinkOpener
import ui.messages.MessageItem
import ui.messages.Size
import zendesk.conversationkit.android.model.AiAuthor
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.ui.android.conversation.textcell.TextCellView

/** The text message cell as the conversation's message list renders it. */
@RunWith(RobolectricTestRunner::class)
class TextCellViewTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh activity that has
     * been created and resumed. It is the context for every view built here.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The update lambda is applied to a builder seeded from the cell's current rendering. Each
     * test sets only the fields it checks, and every other field keeps its default.
     */
    private fun cell(update: TextCellRendering.Builder.() -> Unit) = TextCellView(activity).apply {
        render { TextCellRendering(it.toBuilder().apply(update)) }
    }

    @Test
    fun textMessageShowsItsTextAndCopiesIt() {
        // This records what the copy callback receives, so the assertion shows it fired exactly
        // once, with the message text.
        val copied = mutableListOf<String>()
        val view = cell {
            // The copy option's id has to be in contextualMenuOptions, because findItem below
            // looks that id up in the popup that the long press opens.
            state = TextCellState(
                messageText = "Is the blue jacket in stock?",
                textColor = 0xFF000000.toInt(),
                contextualMenuOptions = listOf(ContextualMenuOption(R.id.zuia_cell_menu_copy, "Copy")),
            )
            onCopyText = { copied += it }
        }
        assertEquals("Is the blue jacket in stock?", view.messageText.text.toString())

        // ShadowPopupMenu keeps the latest popup shown. Calling its click listener with the copy
        // item acts as the user's pick.
        view.messageText.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.zuia_cell_menu_copy))
        assertEquals(listOf("Is the blue jacket in stock?"), copied)
    }

    @Test
    fun failedMessageIsRetriedOnTap() {
        // This is a failed outbound message. MessageStatusAction gets the item and a retry
        // callback, so a tap should hand back this same message.
        val message = Message(
            "m1", Author(), MessageStatus.Failed(), null, LocalDateTime.now(), 0.0, MessageContent.Text("Hello"),
        )
        val item = MessageItem.TextMessageContainer(
            "m1", null, null, MessageDirection.OUTBOUND, MessageGroupPosition.STANDALONE,
            MessageBubblePosition.STANDALONE, Size.NORMAL, message.status, message,
        )
        val retried = mutableListOf<Message>()
        val view = cell {
            state = TextCellState(messageText = "Hello")
            // The action is set as the link-click handler, so a plain tap on the text reaches it.
            // Its second lambda is left as a no-op.
            onLinkClicked = MessageStatusAction(item, { retried += it }, {})
        }
        // One click should produce exactly one retry, and the retried message must be equal to the
        // failed one.
        view.messageText.performClick()
        assertEquals(listOf(message), retried)
    }

    @Test
    fun actionButtonWithUrlOpensItAndOneWithoutSendsItsPostback() {
        val opened = mutableListOf<Pair<String, LinkSource>>()
        val postbacks = mutableListOf<Pair<String, String>>()
        // The opener records each URI with its source, and TextUriClickHandler wraps it. The test
        // expects the button's urlSource "text" to arrive as LinkSource.TEXT.
        val opener = LinkOpener { uri, source -> opened += uri to source }
        val view = cell {
            // One button has a uri and the other has only an actionId. The uri button should go to
            // onActionButtonClicked, and the other should go to onPostbackButtonClicked with its
            // id and label.
            state = TextCellState(
                messageText = "Pick one",
                actions = listOf(
                    ActionButton("See the jacket", uri = "https://shop.example/p/1", urlSource = "text"),
                    ActionButton("Talk to staff", actionId = "postback-1"),
                ),
            )
            onActionButtonClicked = { uri, _ -> TextUriClickHandler(opener).invoke(uri) }
            onPostbackButtonClicked = { id, text -> postbacks += id to text }
        }
        // findButtons returns buttons in tree order, so this list should match the order of the
        // actions.
        val buttons = view.findButtons()
        assertEquals(listOf("See the jacket", "Talk to staff"), buttons.map { it.text.toString() })

        buttons[0].performClick()
        // Idling lets any work posted by the first click run before the second click and the
        // checks.
        ShadowLooper.idleMainLooper()
        buttons[1].performClick()
        assertEquals(listOf("https://shop.example/p/1" to LinkSource.TEXT), opened)
        assertEquals(listOf("postback-1" to "Talk to staff"), postbacks)
    }

    @Test
    fun textMessageRowShowsItsTextAndReceiptAndRetriesWhenFailed() {
        val retried = mutableListOf<Message>()
        val delegate = TextMessageDelegate().apply {
            messagingTheme = MessagingTheme.DEFAULT
            onFailedMessageClicked = { retried += it }
            onUriClicked = LinkOpener { _, _ -> }
            onCopyText = {}
            onSendPostbackMessage = { _, _ -> }
        }
        // Each call creates a fresh holder and binds one outbound message with the given status
        // and receipt label, so neither row sees the other's state.
        fun row(status: MessageStatus, receipt: String): TextMessageDelegate.MessageStatusHolder {
            val message = Message("m1", Author(), status, null, LocalDateTime.now(), 0.0, MessageContent.Text("See you at 5"))
            val item = MessageItem.TextMessageContainer(
                "m1", null, null, MessageDirection.OUTBOUND, MessageGroupPosition.STANDALONE,
                MessageBubblePosition.STANDALONE, Size.NORMAL, status, message, MessageLabel(receipt),
            )
            // onCreateViewHolder needs a parent ViewGroup, and a bare FrameLayout is enough. The
            // cast throws if the delegate returns some other holder type.
            val holder = delegate.onCreateViewHolder(android.widget.FrameLayout(activity)) as TextMessageDelegate.MessageStatusHolder
            delegate.bind(item, holder, emptyList())
            return holder
        }
        val sent = row(MessageStatus.Sent(), "Sent")
        assertEquals("See you at 5", sent.textCell.messageText.text.toString())
        // Here the receipt is found by id from the item view, and below through the holder's
        // receiptView field. Both should show the bound label.
        assertEquals("Sent", sent.itemView.findViewById<MessageReceiptView>(R.id.zma_message_receipt)!!.labelView.text.toString())
        // A tap on a sent message must retry nothing. Only the failed row below adds an entry,
        // which brings the count to 1.
        sent.textCell.messageText.performClick()
        assertEquals(emptyList<Message>(), retried)

        val failed = row(MessageStatus.Failed(), "Not sent. Tap to retry")
        assertEquals("Not sent. Tap to retry", failed.receiptView.labelView.text.toString())
        failed.textCell.messageText.performClick()
        assertEquals(1, retried.size)
    }

    @Test
    fun pendingReplyInAGroupIsFadedFramedForItsGroupAndMarkedAi() {
        val delegate = TextMessageDelegate().apply {
            messagingTheme = MessagingTheme.DEFAULT
            onFailedMessageClicked = {}
            onUriClicked = LinkOpener { _, _ -> }
            onCopyText = {}
            onSendPostbackMessage = { _, _ -> }
        }
        // This message has three inputs: an AI author, a pending status and the group-bottom
        // position. Each input is checked against one field of the bound rendering state.
        val message = Message(
            "m2", Author(aiAuthors = listOf(AiAuthor.AI)), MessageStatus.Pending(), null, LocalDateTime.now(), 0.0,
            MessageContent.Text("On its way"),
        )
        val item = MessageItem.TextMessageContainer(
            "m2", null, null, MessageDirection.OUTBOUND, MessageGroupPosition.GROUP_BOTTOM,
            MessageBubblePosition.GROUP_BOTTOM, Size.NORMAL, message.status, message,
        )
        val holder = delegate.onCreateViewHolder(android.widget.FrameLayout(activity)) as TextMessageDelegate.MessageStatusHolder
        delegate.bind(item, holder, emptyList())
        val state = holder.textCell.rendering.state
        assertEquals("On its way", holder.textCell.messageText.text.toString())
        // The test expects GROUP_BOTTOM to select the grouped outbound bubble drawable.
        assertEquals(R.drawable.zma_message_bubble_outbound_grouped, state.backgroundDrawable)
        // Pending is expected to show the theme's outbound color at 0.66 alpha. The test computes
        // it with the same withAlpha helper rather than writing out a color value.
        assertEquals(app.ui.withAlpha(0.66f, MessagingTheme.DEFAULT.outboundBackgroundColor), state.backgroundColor)
        assertEquals(true, state.aiGenerated)
    }

    @Test
    fun messageTheCellCantShowShowsItsLabelAndARecycledRowDropsIt() {
        val delegate = TextMessageDelegate().apply {
            messagingTheme = MessagingTheme.DEFAULT
            onFailedMessageClicked = {}
            onUriClicked = LinkOpener { _, _ -> }
            onCopyText = {}
            onSendPostbackMessage = { _, _ -> }
        }
        // Every item is inbound, sent and standalone, so the only difference between the two binds
        // is the content.
        fun item(content: MessageContent): MessageItem.TextMessageContainer {
            val message = Message("m3", Author(), MessageStatus.Sent(), null, LocalDateTime.now(), 0.0, content)
            return MessageItem.TextMessageContainer(
                "m3", null, null, MessageDirection.INBOUND, MessageGroupPosition.STANDALONE,
                MessageBubblePosition.STANDALONE, Size.NORMAL, message.status, message,
            )
        }
        val holder = delegate.onCreateViewHolder(android.widget.FrameLayout(activity)) as TextMessageDelegate.MessageStatusHolder
        // Unsupported content gets a fixed label as both its text and its contentDescription, and
        // the side border takes the inbound label border color.
        delegate.bind(item(MessageContent.Unsupported()), holder, emptyList())
        assertEquals("This message can't be displayed", holder.textCell.messageText.text.toString())
        assertEquals("This message can't be displayed", holder.textCell.messageText.contentDescription)
        assertEquals(R.color.zma_label_border_inbound, holder.textCell.rendering.state.sideBorderColor)

        // The same holder is rebound with text content, as a recycled row would be.
        // sideBorderColor must go back to null and the label must be replaced.
        delegate.bind(item(MessageContent.Text("Back in stock")), holder, emptyList())
        assertEquals("Back in stock", holder.textCell.messageText.text.toString())
        assertEquals(null, holder.textCell.rendering.state.sideBorderColor)
    }

    /**
     * The walk recurses into every ViewGroup, so it finds buttons at any depth. They come back in
     * child-index order, with a parent checked before its children.
     */
    private fun TextCellView.findButtons(): List<ActionButtonView> {
        val found = mutableListOf<ActionButtonView>()
        fun walk(v: android.view.View) {
            if (v is ActionButtonView) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }
}
