package zendesk.messaging.android.internal.conversationslistscreen.conversation.cache

/** A conversation's author name and avatar as the list last showed them. */
data class ConversationsListUIPersistenceItem(val conversationId: String, val name: String, val avatarUrl: String)
