/*
 * Renders the message log's Compose content in a ComponentActivity and checks it through the
 * semantics tree. show sets the content, idles and lays it out; texts maps each shown text to its
 * node, so a test can read where that text was drawn or tap it. The first test places an outbound
 * and an inbound message and compares their right edges. The second draws five MessageText items
 * in a column, taps the start of each, and checks which LinkTapAction every tap reported, in tap
 * order.
 */
package compose.messagelog

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import app.conversation.MessageGroupPosition
import app.ui.messagetext.MessageText
import collections.StableList
import java.time.LocalDateTime
import linkactions.LinkTapAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.messages.MessageItem
import ui.messages.Size
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

/** The message log's Compose bubbles: text messages drawn by MessageText, and what a tap on their text reports. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // taps are mapped to characters by the text's real layout
class MessageLogTextBubbleTest {
    /**
     * Built with the test instance, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): ComposeView {
        val view = ComposeView(activity).apply { setContent(content) }
        activity.setContentView(view)
        // Idling runs the first composition; the measure and layout after it give every node its
        // bounds.
        shadowOf(Looper.getMainLooper()).idle()
        (view.getChildAt(0) as RootForTest).measureAndLayoutForTest()
        return view
    }

    /** Each text shown, with where it was drawn. */
    private fun texts(view: ComposeView): Map<String, SemanticsNode> {
        // A LinkedHashMap keeps the texts in tree order; if two nodes share the same text, only
        // the later one is kept.
        val found = LinkedHashMap<String, SemanticsNode>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.let { found[it.joinToString("")] = node }
            node.children.forEach { walk(it) }
        }
        walk((view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    private fun tapStartOf(view: ComposeView, node: SemanticsNode) {
        // Starting 2 px inside the left edge hits the first character, at the vertical centre of
        // the text.
        val x = node.boundsInRoot.left + 2f
        val y = node.boundsInRoot.center.y
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up at the same point, 50 ms apart, make a tap; both events share the same
        // down time.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Idling delivers the tap's callback before the next tap or the assertion runs.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a standalone, normal-size, sent text message whose id serves as both the item's id
     * and its Message's id.
     */
    private fun textItem(id: String, text: String, direction: MessageDirection) = MessageItem.TextMessageContainer(
        id, null, null, direction, MessageGroupPosition.STANDALONE, MessageBubblePosition.STANDALONE, Size.NORMAL,
        MessageStatus.Sent(),
        Message(id, Author(), MessageStatus.Sent(), null, LocalDateTime.now(), 0.0, MessageContent.Text(text)),
    )

    @Test
    fun messageLogShowsEachTextMessageInItsBubble() {
        val view = show {
            MessageLogs(
                StableList(listOf(textItem("m1", "Is the linen shirt back in stock?", MessageDirection.OUTBOUND), textItem("m2", "Yes, since Monday.", MessageDirection.INBOUND))),
                Color.White, Color.Black, Color.Gray,
            )
        }
        val shown = texts(view)
        // Only the two message texts are exposed as text in the log.
        assertEquals(setOf("Is the linen shirt back in stock?", "Yes, since Monday."), shown.keys)
        // the outbound bubble sits on the end side, the inbound one on the start side
        val outbound = shown.getValue("Is the linen shirt back in stock?").boundsInRoot
        val inbound = shown.getValue("Yes, since Monday.").boundsInRoot
        // Comparing right edges: in a left-to-right layout, an end-aligned bubble reaches further
        // right than a start-aligned one.
        assertEquals(true, outbound.right > inbound.right)
    }

    @Test
    fun tapOnALinkInMessageTextReportsTheLink() {
        val tapped = mutableListOf<LinkTapAction>()
        // the last one's link starts a few characters after the tapped first one
        val texts = listOf("https://shop.example/sale", "help@shop.example", "+886 2 1234 5678", "Thanks!", "a https://shop.example/sale")
        val view = show {
            Column {
                texts.forEach {
                    MessageText(
                        text = it, direction = MessageDirection.INBOUND, shape = MessageBubblePosition.STANDALONE,
                        textColor = Color.Black, linkColor = Color.Blue, backgroundColor = Color.White,
                        onLinkTap = { action -> tapped += action },
                    )
                }
            }
        }
        val shown = texts(view)
        // Taps go in list order, so each reported action lines up with its text one for one.
        texts.forEach { tapStartOf(view, shown.getValue(it)) }
        // A tap that lands on plain text, including text before a link, reports the message's
        // whole text.
        assertEquals(
            listOf(
                LinkTapAction.Url("https://shop.example/sale"),
                LinkTapAction.Email("help@shop.example"),
                LinkTapAction.Phone("+886 2 1234 5678"),
                LinkTapAction.Text("Thanks!"),
                LinkTapAction.Text("a https://shop.example/sale"),
            ),
            tapped,
        )
    }
}
