/*
 * Holds everything the conversations list screen renders, from theme and header text to the loaded
 * conversations, connection status and load or pagination progress.
 */
package conversationslist

import collections.ConversationList
import conversation.core.ConnectionStatus
import app.conversation.ConversationListItem
import ui.messages.MessagingTheme
import vector.ListVector

/**
 * Every field has a default, so ConversationsListScreenState() is the starting state the callbacks
 * builder uses, and copy() yields a new instance with the same values.
 */
data class ConversationsListScreenState (
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
    val title: String = "",
    val description: String = "",
    val logoUrl: String = "",
    val isMultiConvoEnabled: Boolean = false,
    val canUserCreateMoreConversations: Boolean = false,
    val conversations: ConversationList<ConversationListItem> = ListVector.EMPTY,
    val connectionStatus: ConnectionStatus? = null,
    val showDeniedPermission: Boolean = false,
    val createConversationState: ConversationActionState = ConversationActionState.IDLE,
    val conversationsListState: ConversationsLoadState = ConversationsLoadState.IDLE,
    val shouldLoadMore: Boolean = false,
    val currentPaginationOffset: Int = 0,
    val loadMoreStatus: ConversationListItem.LoadMoreStatus = ConversationListItem.LoadMoreStatus.NONE
)
