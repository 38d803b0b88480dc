/*
 * Binds MessageItem.FileMessageContainer rows through MessageLogDelegate and inspects the first
 * child of each row's content container. A File content must yield a FileView that shows the file
 * name, and an image FileUpload must yield an ImageViewTheme that shows its URI. Both clicks go to
 * the delegate's LinkOpener, so opened builds up across the two binds in click order.
 */
package app.conversation.cell

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import app.conversation.MessageGroupPosition
import app.conversation.imagecell.ImageViewTheme
import com.torlanix.R
import link.LinkSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.file.FileView
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import java.time.LocalDateTime

/** File message rows as the message list binds them: a file opens its link, an image upload shows as an image. */
@RunWith(RobolectricTestRunner::class)
class FileImageCellTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Each link opened by a cell, paired with the LinkSource the cell reported, in click order.
     */
    private val opened = mutableListOf<Pair<String, LinkSource>>()
    /**
     * One delegate serves both binds, so the file and image rows report to the same list.
     */
    private val delegate = MessageLogDelegate().apply {
        theme = MessagingTheme.DEFAULT
        onFailedMessageClicked = {}
        onUriClicked = messaging.LinkOpener { uri, source -> opened += uri to source }
    }

    private fun bind(content: MessageContent): LinearLayout {
        // The message id and the container id are both "m1", and both carry a Sent status.
        val message = Message("m1", Author(), MessageStatus.Sent(), null, LocalDateTime.now(), 0.0, content)
        val item = MessageItem.FileMessageContainer(
            "m1", null, null, MessageDirection.INBOUND, MessageGroupPosition.STANDALONE,
            MessageBubblePosition.STANDALONE, MessageStatus.Sent(), message,
        )
        // The FrameLayout is only the parent for inflation; the holder's view is never added to
        // it.
        val holder = delegate.onCreateViewHolder(FrameLayout(activity))
        delegate.bind(item, holder, emptyList())
        return holder.itemView.findViewById(R.id.zma_message_content)!!
    }

    @Test
    fun fileTappedOpensItsUriAndImageUploadShowsAnImage() {
        // The second File argument is the name the cell shows, and the URL is what a tap opens.
        val fileCell = bind(MessageContent.File("report", "report.pdf", "http://localhost/media/report.pdf", "application/pdf", 2048)).getChildAt(0) as FileView
        assertEquals("report.pdf", fileCell.nameView.text.toString())
        fileCell.performClick()
        // A tap on a file cell reports LinkSource.FILE along with the file's URL.
        assertEquals(listOf("http://localhost/media/report.pdf" to LinkSource.FILE), opened)

        // An upload with the image/png type renders as an image cell, not as a file cell.
        val imageCell = bind(MessageContent.FileUpload("http://localhost/media/photo.png", "photo.png", 120, "image/png")).getChildAt(0) as ImageViewTheme
        assertEquals("http://localhost/media/photo.png", imageCell.rendering.state.uri.toString())
        imageCell.performClick()
        // last() is needed because opened already holds the file cell's click.
        assertEquals("http://localhost/media/photo.png" to LinkSource.IMAGE, opened.last())
    }
}
