/*
 * Binds text message items into rows of the shared message-container layout, with one TextCellView
 * added to each holder's content area. The bubble is rendered in up to three passes on the same
 * view: TextCellRenderer2 builds a state from the item and theme, TextCellStateUpdate changes it
 * for non-text content, and TextCellRenderer then gets the margins, width limit and tap handlers,
 * along with the colours and drawable the earlier passes left in the view's state. Label, avatar,
 * receipt and position come from CellStateHelper.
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
import app.recycler.TypedDelegate
import conversation.textcell.TextCellRendering
import conversation.textcell.TextCellState
import com.torlanix.R
import link.LinkSource
import messaging.LinkOpener
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * The row of a text message: the sender's label and avatar, the text bubble ([TextCellView]
 * rendered by [TextCellRenderer]) and its receipt. A failed message is sent again when tapped.
 * The properties must be set before the first row is made or bound.
 */
internal class TextMessageDelegate : TypedDelegate<MessageItem, MessageItem.TextMessageContainer>() {

    /**
     * All five must be set before the first bind, because reading any of them unset throws.
     */
    lateinit var messagingTheme: MessagingTheme
    lateinit var onFailedMessageClicked: (Message) -> Unit
    lateinit var onUriClicked: LinkOpener
    lateinit var onCopyText: (String) -> Unit
    lateinit var onSendPostbackMessage: (String, String) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.zma_view_message_log_entry_message_container, parent, false
        )
        return MessageStatusHolder(itemView)
    }

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean =
        item is MessageItem.TextMessageContainer

    override fun onBindItem(item: MessageItem.TextMessageContainer, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        // The cast holds because onCreateViewHolder only ever creates a MessageStatusHolder.
        val h = holder as MessageStatusHolder
        val theme = messagingTheme
        val linkOpener = onUriClicked
        val outbound = item.direction == MessageDirection.OUTBOUND
        // The bubble's state (text, buttons, copy menu, colours and frame by direction, status and
        // place in its group, the AI mark), made anew for each message, which TextCellRenderer's state keeps.
        h.textCell.render {
            // The builder keeps the view's current rendering and replaces only its state as a
            // whole.
            TextCellRendering(it.toBuilder().apply {
                state = TextCellRenderer2(
                    item, theme.inboundTextColor, theme.failedTextColor, theme.outboundTextColor,
                    theme.inboundBackgroundColor, theme.outboundBackgroundColor, theme.failedBackgroundColor,
                    h.textCell, h, theme.neutral, theme.neutral, theme.divider,
                    theme.primaryColor, theme.contrast, theme.neutral, theme.contrast,
                ).invoke(TextCellState())
            })
        }
        // Content the text cell can't show gets the "can't be displayed" label.
        if (item.message.content !is MessageContent.Text) {
            h.textCell.render(TextCellStateUpdate(h.textCell, theme.inboundBackgroundColor, theme.outboundBackgroundColor, item))
        }
        // Read after the earlier passes, so the colours and drawable handed to TextCellRenderer
        // are the ones those passes set. The !! calls below throw if a pass left one of them null.
        val cellState = h.textCell.rendering.state
        val resources = h.itemView.resources
        // Used only as the outbound start margin, in pixels; inbound margins and the outbound end
        // margin are 0.
        val margin = resources.getDimensionPixelSize(R.dimen.zma_message_cell_margin)
        h.labelView.bindLabel(item.label, theme)
        h.avatarView.bindAvatar(item.avatarUrl, item.direction, theme)
        // maxWidth is three quarters of the screen width in pixels; for example, a 1080 px wide
        // screen gives 810.
        h.textCell.render(
            TextCellRenderer(
                textItem = item,
                inboundColor = theme.inboundBackgroundColor,
                outboundColor = theme.outboundBackgroundColor,
                inboundMargin = 0,
                outboundStartMargin = margin,
                outboundEndMargin = 0,
                maxWidth = (resources.displayMetrics.widthPixels * 0.75f).toInt(),
                textCell = h.textCell,
                actionHandler = h,
                actionColor = theme.primaryColor,
                actionTextColor = theme.contrast,
                disabledColor = theme.neutral,
                disabledTextColor = theme.contrast,
                textColor = cellState.textColor!!,
                backgroundColor = cellState.backgroundColor!!,
                backgroundDrawable = cellState.backgroundDrawable!!,
                onMessageClicked = onFailedMessageClicked,
                onMessageLongClicked = MessageClickHandler(h, item, onFailedMessageClicked),
                onUriClicked = { linkOpener.openLink(it, LinkSource.TEXT) },
                linkOpener = linkOpener,
                onCopyText = onCopyText,
                onPostbackClicked = onSendPostbackMessage,
            )
        )
        // Set again on every bind because holders are reused for both directions.
        h.contentView.gravity = if (outbound) android.view.Gravity.END else android.view.Gravity.START
        h.receiptView.bindReceipt(item.receipt, item.direction, item.status, theme)
        h.itemView.bindPosition(item.position)
    }

    /** A text message row's views, looked up once. */
    class MessageStatusHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks one of these ids fail when the holder is created rather
         * than at bind.
         */
        val labelView: TextView = itemView.findViewById<TextView>(R.id.zma_message_label)!!
        val avatarView: AvatarImageView = itemView.findViewById<AvatarImageView>(R.id.zma_avatar_view)!!
        val contentView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.zma_message_content)!!
        val receiptView: MessageReceiptView = itemView.findViewById<MessageReceiptView>(R.id.zma_message_receipt)!!
        /**
         * Added once per holder with WRAP_CONTENT LinearLayout params, so its size follows the
         * text up to the width limit set at bind.
         */
        val textCell: TextCellView = TextCellView(itemView.context).also {
            contentView.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
