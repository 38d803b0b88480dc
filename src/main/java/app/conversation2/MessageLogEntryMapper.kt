/*
 * Builds, in one pass, the ordered rows a conversation screen draws from a conversation snapshot.
 * map drives the pass. For each message it asks direction for the side and withPostbackStatuses,
 * through mapPostbackActions, for the button states. It then asks container for the row type,
 * whose receipt label comes from the formatter. A message's place in its run of same-author
 * messages decides its group position, bubble shape, name label and avatar. Nothing is stored
 * between calls.
 */
package app.conversation2

import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import app.conversation.MessageGroupPosition
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import ui.messages.DividerType
import ui.messages.LoadMoreStatus
import ui.messages.MessageItem
import ui.messages.MessageLabel
import ui.messages.Size
import ui.messages.TypingUser
import zendesk.conversationkit.android.model.ActorType
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageContent

/**
 * Turns a conversation's messages into the rows of the message list: the load-more row while older
 * messages are loading or failed, the new-messages divider, one container per message grouped by
 * author with its label from [MessageLabelFormatter], the quick replies of the last message and the typing indicator.
 */
class MessageLogEntryMapper internal constructor(
    private val newMessagesText: String,
    private val loadMoreFailedText: String,
    private val labelFormatter: MessageLabelFormatter,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /** The postback statuses, the log with its postback buttons updated, and whether the error banner goes. */
    data class PostbackStatusUpdate(
        val displayedStatuses: MutableMap<String, LoadState>,
        val entries: List<MessageItem>,
        val clearedErrorBanner: Boolean,
    )

    /**
     * Rows come out in a fixed order: the load-more row, then one row per message with the divider
     * before the first new inbound one, then quick replies, then the typing indicator.
     */
    fun map(
        conversation: Conversation,
        newMessagesSince: LocalDateTime?,
        typingUser: TypingUser,
        loadMoreStatus: LoadMoreStatus,
        postbackStatuses: Map<String, LoadState>,
    ): List<MessageItem> = buildList {
        if (loadMoreStatus != LoadMoreStatus.NONE) {
            // The failure text is passed only when loading failed; while loading it is null.
            add(MessageItem.LoadMore("load-more", loadMoreFailedText.takeIf { loadMoreStatus == LoadMoreStatus.FAILED }, loadMoreStatus))
        }
        val messages = conversation.messages
        /**
         * Keeps the list to at most one divider, even when many inbound messages are newer than
         * newMessagesSince.
         */
        var dividerAdded = false
        messages.forEachIndexed { index, message ->
            val direction = direction(message)
            // Outbound messages never place the divider, and a null newMessagesSince means no
            // divider at all; a message received exactly at newMessagesSince is not after it, so
            // it does not count as new.
            if (!dividerAdded && newMessagesSince != null && direction == MessageDirection.INBOUND &&
                message.received.isAfter(newMessagesSince)
            ) {
                add(MessageItem.MessagesDivider("new-messages", newMessagesText, DividerType.NEW_MESSAGES))
                dividerAdded = true
            }
            // Runs are decided by author id alone, not by time, so two messages from one author
            // far apart in time still group.
            val sameAsPrevious = index > 0 && messages[index - 1].author.id == message.author.id
            val sameAsNext = index < messages.lastIndex && messages[index + 1].author.id == message.author.id
            // Example: author ids A, A, A give TOP, MIDDLE, BOTTOM; a lone A between two Bs is
            // STANDALONE.
            val position = when {
                sameAsPrevious && sameAsNext -> MessageGroupPosition.GROUP_MIDDLE
                sameAsPrevious -> MessageGroupPosition.GROUP_BOTTOM
                sameAsNext -> MessageGroupPosition.GROUP_TOP
                else -> MessageGroupPosition.STANDALONE
            }
            // The bubble shape is looked up by the group position's name, so both enums must keep
            // matching constant names or valueOf throws IllegalArgumentException.
            val shape = MessageBubblePosition.valueOf(position.name)
            val inbound = direction == MessageDirection.INBOUND
            // The author's name goes only on the first inbound message of a run.
            val label = message.author.displayName.takeIf { inbound && !sameAsPrevious }
            // The avatar goes only on the last inbound message of a run, so it sits at the run's
            // bottom.
            val avatarUrl = message.author.avatarUrl.takeIf { inbound && !sameAsNext }
            // The copy leaves the conversation's own messages untouched; only the row's message
            // carries the loading flags.
            val shown = message.copy(content = withPostbackStatuses(message.content, postbackStatuses))
            add(container(shown, label, avatarUrl, direction, position, shape))
        }
        val last = messages.lastOrNull()
        /**
         * Only Reply actions of a Text last message count; any other content gives an empty list.
         */
        val replies = (last?.content as? MessageContent.Text)?.actions?.filterIsInstance<MessageAction.Reply>().orEmpty()
        /**
         * Quick replies show only while the last message is inbound, so they go once an outbound
         * message comes last.
         */
        if (last != null && direction(last) == MessageDirection.INBOUND && replies.isNotEmpty()) {
            // The id includes the message id, so it differs for each last message.
            add(MessageItem.QuickReply("quick-reply-${last.id}", replies))
        }
        if (typingUser is TypingUser.User) {
            // A typing user with no avatar gets an empty string, not null.
            add(MessageItem.TypingIndicatorContainer(typingUser.avatarUrl.orEmpty()))
        }
    }

    /** Copies [actions] into [out], each postback marked loading while its status says so. */
    fun mapPostbackActions(actions: List<MessageAction>, statuses: Map<String, LoadState>, out: MutableList<MessageAction>) {
        // Other actions pass through unchanged; a postback with no status, or any status but
        // LOADING, is marked not loading, which clears an earlier flag.
        actions.forEach { action ->
            out += if (action is MessageAction.Postback) action.copy(isLoading = statuses[action.id] == LoadState.LOADING) else action
        }
    }

    private fun withPostbackStatuses(content: MessageContent, statuses: Map<String, LoadState>): MessageContent {
        // With no statuses the content is returned as is, so postbacks keep whatever isLoading
        // they already carry.
        if (statuses.isEmpty()) return content
        val actions = mutableListOf<MessageAction>()
        // Only Text and Image content have their actions rewritten here; every other type passes
        // through untouched.
        return when (content) {
            is MessageContent.Text -> content.copy(actions = actions.also { mapPostbackActions(content.actions, statuses, it) })
            is MessageContent.Image -> content.copy(actions = actions.also { mapPostbackActions(content.actions, statuses, it) })
            else -> content
        }
    }

    /**
     * Only USER authors are outbound; any other actor type counts as inbound.
     */
    private fun direction(message: Message) =
        if (message.author.type == ActorType.USER) MessageDirection.OUTBOUND else MessageDirection.INBOUND

    /**
     * The receipt defaults to the formatter's label at call time, and map relies on that default.
     * File and file upload share one row type, as do form and form response. Carousels are full
     * width, and any other content falls back to the generic container.
     */
    private fun container(
        message: Message,
        label: String?,
        avatarUrl: String?,
        direction: MessageDirection,
        position: MessageGroupPosition,
        shape: MessageBubblePosition,
        receipt: MessageLabel = labelFormatter.buildMessageLabel(message, direction),
    ): MessageItem = when (message.content) {
        is MessageContent.Text ->
            MessageItem.TextMessageContainer(message.id, label, avatarUrl, direction, position, shape, Size.NORMAL, message.status, message, receipt)
        is MessageContent.Image ->
            MessageItem.ImageMessageContainer(message.id, label, avatarUrl, direction, position, shape, message.status, message, receipt)
        is MessageContent.File, is MessageContent.FileUpload ->
            MessageItem.FileMessageContainer(message.id, label, avatarUrl, direction, position, shape, message.status, message, receipt)
        is MessageContent.Form, is MessageContent.FormResponse ->
            MessageItem.FormMessageContainer(message.id, label, avatarUrl, direction, position, shape, message.status, message, receipt)
        is MessageContent.Carousel ->
            MessageItem.CarouselContainer(message.id, label, avatarUrl, direction, position, shape, Size.FULL_WIDTH, message.status, message, receipt)
        else ->
            MessageItem.MessageContainer(message.id, label, avatarUrl, direction, position, shape, Size.NORMAL, message.status, message, receipt)
    }
}
