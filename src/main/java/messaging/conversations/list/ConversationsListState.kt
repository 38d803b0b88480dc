/*
 * Holds the data the list shows: its items, the footer's load status and the theme, which default
 * to empty, NONE and the default theme.
 */
package messaging.conversations.list

import app.conversation.ConversationListItem
import ui.messages.MessagingTheme

internal data class ConversationsListState(
    val conversations: List<ConversationListItem> = emptyList(),
    val loadMoreStatus: ConversationListItem.LoadMoreStatus = ConversationListItem.LoadMoreStatus.NONE,
    val messagingTheme: MessagingTheme = MessagingTheme.default()
)
