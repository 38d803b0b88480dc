/*
 * Renders file messages in the conversation list: the delegate claims each file message container,
 * inflates a shared row layout, and on every bind clears and rebuilds the row's content area.
 * Bubble and text colors come from the message direction and the container's send status. A file
 * view is built for delivered files or for uploads, or an image view for uploads whose extension
 * is listed as an image. Label, avatar, receipt and position are bound around that content. The
 * theme and both click callbacks are lateinit and must be set before the first row is created or
 * bound.
 */
package app.conversation.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversation.MessageDirection
import app.lorlavex.ImageExtensions
import app.recycler.TypedDelegate
import messaging.LinkOpener
import com.torlanix.R
import app.ui.withAlpha
import ui.file.FileView
import app.conversation.imagecell.ImageViewTheme
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import java.util.Locale
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

internal class MessageLogDelegate : TypedDelegate<MessageItem, MessageItem.FileMessageContainer>() {

    /**
     * Read in onCreateViewHolder and stored in each holder, so it must be assigned before the list
     * inflates its first row; existing holders keep the theme they were built with.
     */
    lateinit var theme: MessagingTheme
    /**
     * Passed to image upload cells, and to plain file upload cells only when the message status is
     * Failed.
     */
    lateinit var onFailedMessageClicked: (Message) -> Unit
    /**
     * Wrapped in the click handler for delivered files and also passed to image upload cells.
     */
    lateinit var onUriClicked: LinkOpener

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.zma_view_message_log_entry_message_container,
            parent,
            false
        )
        // Each holder looks up its four child views once here, so binding only reads fields.
        return MessageViewHolder(itemView, theme)
    }

    /**
     * Any FileMessageContainer is claimed, whatever its neighbours in items are.
     */
    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean =
        item is MessageItem.FileMessageContainer

    override fun onBindItem(
        item: MessageItem.FileMessageContainer,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val fileContainer = item
        // The cast holds because onCreateViewHolder only returns MessageViewHolder; a holder built
        // by another delegate would throw ClassCastException.
        val viewHolder = holder as MessageViewHolder

        // The lateinit properties are copied to locals up front, so an unassigned callback fails
        // at the start of the bind, before any view has been cleared.
        val onFailedMessageClicked = onFailedMessageClicked
        val onUriClicked = onUriClicked

        // The bind runs inside CellStateHelper's scope, so its members are callable without a
        // prefix.
        with(CellStateHelper) {

            val message = fileContainer.message
            val messageContent = message.content
            // Two statuses are read: this one from the message decides the plain upload click
            // action, while the container's status below drives the colors and the receipt.
            val messageStatus = message.status
            val direction = fileContainer.direction
            val status = fileContainer.status

            val messageContentView = viewHolder.contentView
            // A recycled holder still has the previous row's content, so it is removed before one
            // new view is added; without this, content views would pile up.
            messageContentView.removeAllViews()

            val messagingTheme = viewHolder.messagingTheme
            viewHolder.labelView.bindLabel(fileContainer.label, messagingTheme)
            viewHolder.avatarView.bindAvatar(
                fileContainer.avatarUrl,
                direction,
                messagingTheme
            )

            // Outbound backgrounds depend on status: Sent uses the plain outbound color, Failed
            // uses the failed color, and any other status gets the outbound color at half alpha.
            val backgroundColor = when (direction) {
                MessageDirection.INBOUND -> messagingTheme.inboundBackgroundColor
                MessageDirection.OUTBOUND -> {
                    when (status) {
                        is MessageStatus.Sent -> messagingTheme.outboundBackgroundColor
                        is MessageStatus.Failed -> messagingTheme.failedBackgroundColor
                        else -> withAlpha(0.5f, messagingTheme.outboundBackgroundColor)
                    }
                }
            }

            // Pending text is the outbound color at half alpha, and failed text is the failed
            // color at half alpha; inbound text ignores status.
            val textColor = when (direction) {
                MessageDirection.INBOUND -> messagingTheme.inboundTextColor
                MessageDirection.OUTBOUND -> {
                    when (status) {
                        is MessageStatus.Pending -> withAlpha(0.5f, messagingTheme.outboundTextColor)
                        is MessageStatus.Sent -> messagingTheme.outboundTextColor
                        is MessageStatus.Failed -> withAlpha(0.5f, messagingTheme.failedTextColor)
                    }
                }
            }

            // Only File and FileUpload content produce a view; any other content leaves the
            // content area empty.
            when (messageContent) {
                is MessageContent.File -> {
                    // For delivered files, link clicks go through a handler built from
                    // onUriClicked.
                    val handler = FileUriClickHandler(onUriClicked)
                    val fileContainerView = FileView(messageContentView.context)
                    fileContainerView.render(
                        FileCellRenderingUpdate(
                            messageContent,
                            backgroundColor,
                            textColor,
                            fileContainer,
                            handler
                        )
                    )
                    // Layout is applied before the view joins the container.
                    layoutContent(fileContainerView, messageContent, direction, messageContentView)
                    messageContentView.addView(fileContainerView)
                }
                is MessageContent.FileUpload -> {
                    // Uploads with an image extension get an image cell, all others a file cell
                    val fileViewFactory: ViewGroup = when (messageContent.name.substringAfterLast('.').lowercase(Locale.ROOT)) {
                        in ImageExtensions.extensions -> {
                            // Example: an upload named Report.PNG yields the extension png after
                            // lowercasing with Locale.ROOT and is drawn here if png is in
                            // ImageExtensions.extensions; a name without a dot uses the whole name
                            // as its extension.
                            ImageViewTheme(messageContentView.context).apply {
                                render(
                                    ImageFileUpdate(
                                        messageContent,
                                        fileContainer,
                                        backgroundColor,
                                        messagingTheme.failedBackgroundColor,
                                        textColor,
                                        onFailedMessageClicked,
                                        onUriClicked
                                    )
                                )
                            }
                        }
                        else -> {
                            // Only a failed upload gets a working click action; any other status
                            // gets IgnoreMessageAction.
                            val onFile = if (messageStatus is MessageStatus.Failed) {
                                onFailedMessageClicked
                            } else {
                                IgnoreMessageAction
                            }
                            FileView(messageContentView.context).apply {
                                render(
                                    FileUploadUpdate(
                                        messageContent,
                                        backgroundColor,
                                        textColor,
                                        fileContainer,
                                        onFile
                                    )
                                )
                            }
                        }
                    }
                    // Both branches yield a ViewGroup, so a single layout call and addView serve
                    // either kind of cell.
                    layoutContent(fileViewFactory, messageContent, direction, messageContentView)
                    messageContentView.addView(fileViewFactory)
                }
                else -> Unit
            }

            val receiptView = viewHolder.receiptView
            // The receipt uses the same direction and container status that chose the colors, so
            // the receipt and the bubble stay in step.
            receiptView.bindReceipt(
                receipt = fileContainer.receipt,
                direction = direction,
                status = status,
                theme = messagingTheme
            )

            // Position is bound last, on the whole row view rather than on the content.
            viewHolder.itemView.bindPosition(fileContainer.position)
        }

    }

    /**
     * Keeps the theme it was created with; later changes to the delegate's theme reach only newly
     * created holders.
     */
    class MessageViewHolder(itemView: View, val messagingTheme: MessagingTheme) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The !! asserts that each id exists in the inflated layout; a layout missing one fails
         * when the holder is created.
         */
        val labelView: TextView = itemView.findViewById<TextView>(R.id.zma_message_label)!!
        val avatarView: AvatarImageView = itemView.findViewById<AvatarImageView>(R.id.zma_avatar_view)!!
        val contentView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.zma_message_content)!!
        val receiptView: MessageReceiptView = itemView.findViewById<MessageReceiptView>(R.id.zma_message_receipt)!!
    }
}
