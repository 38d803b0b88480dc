/*
 * Binds image message items into rows of the shared message-container layout, adding one
 * ImageViewTheme to each holder's content area. On each bind the cell is rendered in two steps:
 * FileCellRenderer builds the rendering from the item and the theme colours, then ImageStateUpdate
 * changes that state with sizes and a corner radius from resources. Label, avatar, receipt and
 * position come from the CellStateHelper extensions.
 */
package app.conversation.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversation.MessageDirection
import app.conversation.cell.CellStateHelper.bindAvatar
import app.conversation.cell.CellStateHelper.bindLabel
import app.conversation.cell.CellStateHelper.bindPosition
import app.conversation.cell.CellStateHelper.bindReceipt
import app.conversation.imagecell.ImageViewTheme
import app.recycler.TypedDelegate
import com.torlanix.R
import link.LinkSource
import messaging.LinkOpener
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * The row of an image message: label, avatar, the image cell ([ImageViewTheme] rendered by
 * [FileCellRenderer] and [ImageStateUpdate]) and its receipt. A sent image opens its URL when
 * tapped, a failed one is handed to onFailedMessageClicked. The properties must be set before the
 * first row is made or bound.
 */
internal class ImageMessageAdapterDelegate : TypedDelegate<MessageItem, MessageItem.ImageMessageContainer>() {

    /**
     * These are lateinit, so reading any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messagingTheme: MessagingTheme
    lateinit var onFailedMessageClicked: (Message) -> Unit
    lateinit var onUriClicked: LinkOpener

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ImageMessageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.zma_view_message_log_entry_message_container, parent, false)
        )

    /**
     * Only image containers whose message content really is an Image are taken, and onBindItem's
     * cast to MessageContent.Image relies on this.
     */
    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean =
        item is MessageItem.ImageMessageContainer && item.message.content is MessageContent.Image

    override fun onBindItem(item: MessageItem.ImageMessageContainer, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        val h = holder as ImageMessageViewHolder
        val theme = messagingTheme
        // Copied into a local, so the link lambda below keeps this opener even if onUriClicked is
        // assigned again later.
        val linkOpener = onUriClicked
        val image = item.message.content as MessageContent.Image
        val resources = h.itemView.resources
        val width = resources.getDimensionPixelSize(R.dimen.zma_image_cell_width)
        val height = resources.getDimensionPixelSize(R.dimen.zma_image_cell_height)
        val radius = resources.getDimensionPixelSize(R.dimen.zuia_message_cell_radius)
        h.labelView.bindLabel(item.label, theme)
        h.avatarView.bindAvatar(item.avatarUrl, item.direction, theme)
        h.imageCell.render {
            // The image padding is passed as 0 to both steps. ImageStateUpdate runs on the state
            // that FileCellRenderer left, with pixel sizes read from dimension resources on this
            // bind.
            FileCellRenderer(
                item, theme.inboundBackgroundColor, theme.outboundBackgroundColor, image, width, height, 0,
                { linkOpener.openLink(it, LinkSource.IMAGE) },
                onFailedMessageClicked,
            ).invoke(it).toBuilder().applyUpdate(
                ImageStateUpdate(image, h.imageCell, item, h.imageCell, width, height, 0, radius, 0)
            ).build()
        }
        // Set on every bind because holders are reused for both directions; otherwise a recycled
        // row could keep the other side's alignment.
        h.contentView.gravity = if (item.direction == MessageDirection.OUTBOUND) android.view.Gravity.END else android.view.Gravity.START
        h.receiptView.bindReceipt(item.receipt, item.direction, item.status, theme)
        h.itemView.bindPosition(item.position)
    }

    /** An image message row's views, looked up once. */
    class ImageMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById<TextView>(R.id.zma_message_label)!!
        val avatarView: AvatarImageView = itemView.findViewById<AvatarImageView>(R.id.zma_avatar_view)!!
        val contentView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.zma_message_content)!!
        val receiptView: MessageReceiptView = itemView.findViewById<MessageReceiptView>(R.id.zma_message_receipt)!!
        /**
         * Created in code and appended once per holder after the layout's own children of the
         * content view, so rebinding never adds a second cell.
         */
        val imageCell: ImageViewTheme = ImageViewTheme(itemView.context).also { contentView.addView(it) }
    }
}
