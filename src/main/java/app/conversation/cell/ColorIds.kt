package app.conversation.cell

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import com.torlanix.R
import zendesk.conversationkit.android.model.MessageContent

/** The resources a cell takes from its message: an image or file cell's frame and placeholder colour, a label cell's border. */
internal object ColorIds {

    /** The cell's frame: all corners round when it stands alone, the sender's side tighter in a group. */
    fun imageCellState(shape: MessageBubblePosition, direction: MessageDirection): Int = when {
        shape == MessageBubblePosition.STANDALONE -> R.drawable.zma_message_bubble
        direction == MessageDirection.INBOUND -> R.drawable.zma_message_bubble_inbound_grouped
        else -> R.drawable.zma_message_bubble_outbound_grouped
    }

    /** Behind an image while it loads; other content has none. */
    fun imageBackground(content: MessageContent, context: Context): Int =
        if (content is MessageContent.Image || content is MessageContent.FileUpload) {
            ContextCompat.getColor(context, R.color.zma_image_placeholder)
        } else {
            Color.TRANSPARENT
        }

    /** The side border of a label cell ("can't be displayed"): the sender's colour. */
    fun labelColor(shape: MessageBubblePosition, direction: MessageDirection): Int =
        if (direction == MessageDirection.INBOUND) R.color.zma_label_border_inbound else R.color.zma_label_border_outbound
}
