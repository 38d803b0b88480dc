/*
 * Adapts a list of MessageItem rows for a RecyclerView by handing each row kind to a cell
 * delegate. Every delegate is built with MessagingTheme.DEFAULT and the default callbacks, then
 * registered with delegatesManager in init. The shared DIFF_CALLBACK decides which old and new
 * rows are the same item. It matches rows on a key chosen per kind, and then leaves content
 * comparison to MessageItem equality.
 */
package app.conversation2

import androidx.recyclerview.widget.DiffUtil
import app.conversation.cell.FormMessageAdapterDelegate
import app.conversation.cell.ImageMessageAdapterDelegate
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
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageType

internal class MessageListAdapter : ListDelegationAdapter<MessageItem>(DIFF_CALLBACK) {

    /**
     * Unlike the divider, typing and file delegates, this one is not private, so code outside the
     * adapter can reach it and reassign its callbacks or theme.
     */
    val textMessageContainerAdapterDelegate = TextMessageDelegate().apply {
        onFailedMessageClicked = DefaultCallbacks.onMessageClick
        onUriClicked = DefaultUriHandler
        messagingTheme = MessagingTheme.DEFAULT
        onCopyText = DefaultCallbacks.onStringSubmit
        onSendPostbackMessage = DefaultCallbacks.onStringPair
    }
    private val messagesDividerAdapterDelegate = MessagesDividerDelegate().apply {
        messagingTheme = MessagingTheme.DEFAULT
    }

    val messageLoadMoreAdapterDelegate = MessageLoadMoreDelegate()

    // Dropped: the carousel row (CarouselDelegate) is in neither the first commit nor the build.

    val quickReplyAdapterDelegate = QuickReplyDelegate().apply {
        onReplyActionSelected = DefaultCallbacks.onReplyClick
        theme = MessagingTheme.DEFAULT
    }

    private val typingIndicatorContainerAdapterDelegate =
        MessageLogEntryAdapterDelegate().apply {
            messagingTheme = MessagingTheme.DEFAULT
        }

    private val fileMessageContainerAdapterDelegate = MessageLogDelegate().apply {
        onFailedMessageClicked = DefaultCallbacks.onMessageClick
        onUriClicked = DefaultUriHandler
        theme = MessagingTheme.DEFAULT
    }

    val imageMessageContainerAdapterDelegate = ImageMessageAdapterDelegate().apply {
        onUriClicked = DefaultUriHandler
        messagingTheme = MessagingTheme.DEFAULT
        // Dropped: the image row declares no onSendPostbackMessage.
        onFailedMessageClicked = DefaultCallbacks.onMessageClick
    }

    val formMessageContainerAdapterDelegate = FormMessageAdapterDelegate().apply {
        onFormCompleted = DefaultCallbacks.onFieldListChange
        onFormFocusChangedListener = DefaultCallbacks.onBooleanChange
        onFormDisplayedFieldsChanged = DefaultCallbacks.onFieldEdit
        // Each adapter instance starts with its own empty map, so displayed form state is not
        // shared between adapters.
        displayedForms = HashMap()
        messagingTheme = MessagingTheme.DEFAULT
    }

    /**
     * Registers all eight delegates; a row kind whose delegate is missing here has no cell to
     * render it.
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
    }

    /**
     * Items of different kinds never match. For each kind, the identity key is picked so DiffUtil
     * can move or rebind a row instead of replacing it.
     */
    internal class MessageDiffCallback : DiffUtil.ItemCallback<MessageItem>() {
        override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            if (oldItem is MessageItem.LoadMore && newItem is MessageItem.LoadMore) {
                return oldItem.id == newItem.id
            } else if (oldItem is MessageItem.MessagesDivider && newItem is MessageItem.MessagesDivider) {
                return oldItem.text == newItem.text
            } else if (oldItem is MessageItem.TextMessageContainer && newItem is MessageItem.TextMessageContainer) {
                // The type check guards the casts in buildPostbackDiffData; if either message is
                // not TEXT, the rows are treated as different items.
                if (oldItem.message.content.type == MessageType.TEXT &&
                    newItem.message.content.type == MessageType.TEXT
                ) {
                    val diffData = buildPostbackDiffData(oldItem.message.content, newItem.message.content, true)
                    // When both versions carry a postback, that postback must also match. For
                    // example, same id "m1" but a changed postback gives false, so the row is
                    // replaced rather than rebound. If only one side has a postback, the id alone
                    // decides.
                    if (diffData.isNewPostbackMessageAction && diffData.isOldPostbackMessageAction) {
                        return oldItem.message.id == newItem.message.id &&
                                diffData.newPostbackMessageAction == diffData.oldPostbackMessageAction
                    }
                    return oldItem.message.id == newItem.message.id
                }
                return false
            } else if (oldItem is MessageItem.ImageMessageContainer && newItem is MessageItem.ImageMessageContainer) {
                // Same rule as for text rows, with the flag false so the contents are cast to
                // MessageContent.Image.
                if (oldItem.message.content.type == MessageType.IMAGE &&
                    newItem.message.content.type == MessageType.IMAGE
                ) {
                    val diffData =
                        buildPostbackDiffData(oldItem.message.content, newItem.message.content, false)
                    if (diffData.isNewPostbackMessageAction && diffData.isOldPostbackMessageAction) {
                        return oldItem.message.id == newItem.message.id &&
                                diffData.newPostbackMessageAction == diffData.oldPostbackMessageAction
                    }
                    return oldItem.message.id == newItem.message.id
                }
                return false
            } else if (oldItem is MessageItem.MessageContainer && newItem is MessageItem.MessageContainer) {
                return oldItem.message.id == newItem.message.id
            } else if (oldItem is MessageItem.CarouselContainer && newItem is MessageItem.CarouselContainer) {
                return oldItem.message.id == newItem.message.id
            } else if (oldItem is MessageItem.FileMessageContainer && newItem is MessageItem.FileMessageContainer) {
                return oldItem.message.id == newItem.message.id
            } else if (oldItem is MessageItem.FormMessageContainer && newItem is MessageItem.FormMessageContainer) {
                return oldItem.message.id == newItem.message.id
            } else if (oldItem is MessageItem.QuickReply && newItem is MessageItem.QuickReply) {
                // Quick replies are keyed by their whole replies list, so changing any reply makes
                // a new item.
                return oldItem.replies == newItem.replies
            } else if (oldItem is MessageItem.TypingIndicatorContainer &&
                newItem is MessageItem.TypingIndicatorContainer
            ) {
                // The typing indicator is keyed by avatar URL, so a different avatar replaces the
                // row.
                return oldItem.avatarUrl == newItem.avatarUrl
            }
            return false
        }

        override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            // Relies on MessageItem's equals; when this returns false for matching items, DiffUtil
            // rebinds the existing row.
            return oldItem == newItem
        }

        companion object {
            /**
             * Takes the action lists from both contents, casting to Text or Image according to
             * isTextMessage, and finds the first Postback in each. A null action list, or a list
             * with no Postback, yields null and a false flag. The casts throw if the content is
             * not of the flagged type, which is why callers check MessageType first.
             */
            private fun buildPostbackDiffData(
                old: MessageContent,
                new: MessageContent,
                isTextMessage: Boolean,
            ): PostbackDiffData {
                val (old, new) = if (isTextMessage) {
                    (old as MessageContent.Text).actions to (new as MessageContent.Text).actions
                } else {
                    (old as MessageContent.Image).actions to (new as MessageContent.Image).actions
                }
                val newPostbackMessageAction =
                    new?.find { it is MessageAction.Postback } as MessageAction.Postback?
                val oldPostbackMessageAction =
                    old?.find { it is MessageAction.Postback } as MessageAction.Postback?

                return PostbackDiffData(
                    isOldPostbackMessageAction = oldPostbackMessageAction != null,
                    isNewPostbackMessageAction = newPostbackMessageAction != null,
                    oldPostbackMessageAction = oldPostbackMessageAction,
                    newPostbackMessageAction = newPostbackMessageAction,
                )
            }
        }

        /**
         * Bundles the postback found on each side, together with whether one was found, for the
         * caller's comparison.
         */
        private data class PostbackDiffData(
            val isOldPostbackMessageAction: Boolean,
            val isNewPostbackMessageAction: Boolean,
            val oldPostbackMessageAction: MessageAction.Postback?,
            val newPostbackMessageAction: MessageAction.Postback?,
        )
    }

    companion object {
        /**
         * The callback holds no state, so one instance serves every adapter built from this class.
         */
        private val DIFF_CALLBACK = MessageDiffCallback()
    }
}
