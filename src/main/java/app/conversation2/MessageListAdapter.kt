package app.conversation2

import androidx.recyclerview.widget.DiffUtil
import app.conversation.cell.CarouselDelegate
import app.conversation.cell.FormMessageAdapterDelegate
import app.conversation.cell.ImageMessageDelegate
import app.conversation.cell.MessageLoadMoreDelegate
import app.conversation.cell.MessageLogDelegate
import app.conversation.cell.MessageLogEntryAdapterDelegate
import app.conversation.cell.MessagesDividerDelegate
import app.conversation.cell.QuickReplyDelegate
import app.conversation.cell.TextMessageDelegate
import app.recycler.ListDelegationAdapter
import messagelog.DefaultCallbacks
import messaging.DefaultUriHandler
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import zendesk.lorlavex.android.model.MessageAction
import zendesk.lorlavex.android.model.MessageContent
import zendesk.lorlavex.android.model.g
import zendesk.lorlavex.android.model.i

/**
 * Delegating list adapter whose rows are diffed by one shared, stateless MessageDiffCallback.
 */
internal class MessageListAdapter : ListDelegationAdapter<MessageItem>(DIFF_CALLBACK) {

    private val textMessageContainerAdapterDelegate = TextMessageDelegate().apply {
        onFailedMessageClicked = DefaultCallbacks.onMessageClick
        onUriClicked = DefaultUriHandler
        messagingTheme = MessagingTheme.DEFAULT
        onCopyText = DefaultCallbacks.onStringSubmit
        onSendPostbackMessage = DefaultCallbacks.onSendPostbackMessage
    }
    private val messagesDividerAdapterDelegate = MessagesDividerDelegate().apply {
        messagingTheme = MessagingTheme.DEFAULT
    }

    private val messageLoadMoreAdapterDelegate = MessageLoadMoreDelegate()

    private val carouselContainerAdapterDelegate = CarouselDelegate().apply {
        onCarouselAction = DefaultCallbacks.onCarouselAction
        messagingTheme = MessagingTheme.DEFAULT
    }

    private val quickReplyAdapterDelegate = QuickReplyDelegate().apply {
        onOptionSelected = DefaultCallbacks.onOptionSelected
        messagingTheme = MessagingTheme.DEFAULT
    }

    private val typingIndicatorContainerAdapterDelegate =
        MessageLogEntryAdapterDelegate().apply {
            messagingTheme = MessagingTheme.DEFAULT
        }

    private val fileMessageContainerAdapterDelegate = MessageLogDelegate().apply {
        onFailedMessageClicked = DefaultCallbacks.onMessageClick
        onUriClicked = DefaultUriHandler
        messagingTheme = MessagingTheme.DEFAULT
    }

    private val imageMessageContainerAdapterDelegate = ImageMessageDelegate().apply {
        onUriClicked = DefaultUriHandler
        messagingTheme = MessagingTheme.DEFAULT
        onSendPostbackMessage = DefaultCallbacks.onSendPostbackMessage
        onFailedMessageClicked = DefaultCallbacks.onMessageClick
    }

    private val formMessageContainerAdapterDelegate = FormMessageAdapterDelegate().apply {
        onFormCompleted = DefaultCallbacks.onFormCompleted
        onFormFocusChangedListener = DefaultCallbacks.onFormFocusChanged
        onFormDisplayedFieldsChanged = DefaultCallbacks.onFormDisplayedFieldsChanged
        // A fresh map per adapter instance, so form cells bound by this adapter share it with no
        // other adapter.
        mapOfDisplayedForm = HashMap()
        messagingTheme = MessagingTheme.DEFAULT
    }

    /**
     * Runs in the constructor, so every delegate is registered before the adapter can bind an
     * item.
     */
    init {
        delegatesManager.addDelegate(formMessageContainerAdapterDelegate)
        delegatesManager.addDelegate(fileMessageContainerAdapterDelegate)
        delegatesManager.addDelegate(textMessageContainerAdapterDelegate)
        delegatesManager.addDelegate(messagesDividerAdapterDelegate)
        delegatesManager.addDelegate(typingIndicatorContainerAdapterDelegate)
        delegatesManager.addDelegate(messageLoadMoreAdapterDelegate)
        delegatesManager.addDelegate(quickReplyAdapterDelegate)
        delegatesManager.addDelegate(imageMessageContainerAdapterDelegate)
        delegatesManager.addDelegate(carouselContainerAdapterDelegate)
    }

    /**
     * Items of different MessageItem subclasses are never the same item. Within a subclass,
     * identity is the key compared in its branch, not full equality.
     */
    internal class MessageDiffCallback : DiffUtil.ItemCallback<MessageItem>() {
        override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            if (oldItem is MessageItem.LoadMore && newItem is MessageItem.LoadMore) {
                return oldItem.id == newItem.id
            } else if (oldItem is MessageItem.MessagesDivider && newItem is MessageItem.MessagesDivider) {
                return oldItem.text == newItem.text
            } else if (oldItem is MessageItem.TextMessageContainer && newItem is MessageItem.TextMessageContainer) {
                // Both contents must report i.TEXT in `g.a`, otherwise the pair is never the same
                // item.
                if (oldItem.message.g.a == i.TEXT &&
                    newItem.message.g.a == i.TEXT
                ) {
                    val diffData = buildPostbackDiffData(oldItem.message.g, newItem.message.g, true)
                    // When both sides carry a postback, the postbacks must also match. If only one
                    // side or neither has one, `j` alone decides. Example: equal `j` but postbacks
                    // P1 and P2 with P1 != P2 gives false, so the row is replaced rather than
                    // rebound.
                    if (diffData.isNewPostbackMessageAction && diffData.isOldPostbackMessageAction) {
                        return oldItem.message.j == newItem.message.j &&
                                diffData.newPostbackMessageAction == diffData.oldPostbackMessageAction
                    }
                    return oldItem.message.j == newItem.message.j
                }
                return false
            } else if (oldItem is MessageItem.ImageMessageContainer && newItem is MessageItem.ImageMessageContainer) {
                if (oldItem.message.g.a == i.IMAGE &&
                    newItem.message.g.a == i.IMAGE
                ) {
                    val diffData =
                        buildPostbackDiffData(oldItem.message.g, newItem.message.g, false)
                    if (diffData.isNewPostbackMessageAction && diffData.isOldPostbackMessageAction) {
                        return oldItem.message.j == newItem.message.j &&
                                diffData.newPostbackMessageAction == diffData.oldPostbackMessageAction
                    }
                    return oldItem.message.j == newItem.message.j
                }
                return false
            } else if (oldItem is MessageItem.MessageContainer && newItem is MessageItem.MessageContainer) {
                return oldItem.message.j == newItem.message.j
            } else if (oldItem is MessageItem.CarouselContainer && newItem is MessageItem.CarouselContainer) {
                return oldItem.message.j == newItem.message.j
            } else if (oldItem is MessageItem.FileMessageContainer && newItem is MessageItem.FileMessageContainer) {
                return oldItem.message.j == newItem.message.j
            } else if (oldItem is MessageItem.FormMessageContainer && newItem is MessageItem.FormMessageContainer) {
                return oldItem.message.j == newItem.message.j
            } else if (oldItem is MessageItem.QuickReply && newItem is MessageItem.QuickReply) {
                // The whole replies list is the identity, so any changed option makes a new item.
                return oldItem.replies == newItem.replies
            } else if (oldItem is MessageItem.TypingIndicatorContainer &&
                newItem is MessageItem.TypingIndicatorContainer
            ) {
                // Two indicators with equal avatarUrl, including both null, count as the same
                // item.
                return oldItem.avatarUrl == newItem.avatarUrl
            }
            return false
        }

        override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            // Any difference seen by MessageItem's equals causes a rebind of a row judged the same
            // item.
            return oldItem == newItem
        }

        companion object {
            /**
             * The casts assume the caller matched the content kind. Content of another class
             * throws ClassCastException.
             */
            private fun buildPostbackDiffData(
                old: MessageContent,
                new: MessageContent,
                isTextMessage: Boolean,
            ): PostbackDiffData {
                // Shadows the parameters with the action lists. A null list yields no postback on
                // that side.
                val (old, new) = if (isTextMessage) {
                    (old as MessageContent.Text).c to (new as MessageContent.Text).c
                } else {
                    (old as MessageContent.Image).g to (new as MessageContent.Image).g
                }
                // Only the first POSTBACK action in each list is compared; later ones are ignored.
                // The cast fails if such an action is not a MessageAction.Postback.
                val newPostbackMessageAction =
                    new?.find { it.a == g.POSTBACK } as MessageAction.Postback?
                val oldPostbackMessageAction =
                    old?.find { it.a == g.POSTBACK } as MessageAction.Postback?

                return PostbackDiffData(
                    isOldPostbackMessageAction = oldPostbackMessageAction != null,
                    isNewPostbackMessageAction = newPostbackMessageAction != null,
                    oldPostbackMessageAction = oldPostbackMessageAction,
                    newPostbackMessageAction = newPostbackMessageAction,
                )
            }
        }

        /**
         * Each flag is true exactly when the matching action is non-null.
         */
        private data class PostbackDiffData(
            val isOldPostbackMessageAction: Boolean,
            val isNewPostbackMessageAction: Boolean,
            val oldPostbackMessageAction: MessageAction.Postback?,
            val newPostbackMessageAction: MessageAction.Postback?,
        )
    }

    companion object {
        private val DIFF_CALLBACK = MessageDiffCallback()
    }
}
