/*
 * Declares the client's public operations: login and logout, event listeners, conversations and
 * messages, the user, push tokens and the connection status. Most operations suspend and return a
 * ConversationResult, so failures come back as values and are not thrown. loadMoreConversations is
 * the one operation with a body here, and it builds on getConversations. Events reach callers only
 * through EventListener instances registered with addEventListener.
 */
package conversation.core

import lorlavex.model.ActivityData
import lorlavex.model.MessageMode
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User

interface LorlaVex {
    suspend fun login(userId: String, token: String): ConversationResult<Unit>

    suspend fun logout()

    fun addEventListener(listener: EventListener)

    fun removeEventListener(listener: EventListener)

    /**
     * The result type is left open as Any.
     */
    suspend fun sendMessage(conversationId: String, message: Message): Any

    /**
     * pageSize counts from the newest conversation, which is why loadMoreConversations asks for
     * offset plus CONVERSATIONS_PAGE_SIZE items and drops the first offset of them. For example,
     * offset 20 requests 30 and keeps items 21 to 30. hasMore is passed on unchanged, and a
     * Failure is returned as it is.
     */
    suspend fun getConversations(pageSize: Int): ConversationResult<ConversationsPagination>

    /** The page of the user's conversations (the latest first) from [offset] on. */
    suspend fun loadMoreConversations(offset: Int): ConversationResult<ConversationsPagination> =
        when (val page = getConversations(offset + CONVERSATIONS_PAGE_SIZE)) {
            is ConversationResult.Success -> ConversationResult.Success(ConversationsPagination(page.value.conversations.drop(offset), page.value.hasMore))
            is ConversationResult.Failure -> page
        }

    suspend fun markAsRead(conversationId: Int)

    /**
     * The id may be null.
     */
    suspend fun getConversationById(conversationId: Int?): ConversationResult<Conversation>

    suspend fun getConversation(conversationId: String): ConversationResult<Conversation>

    suspend fun clearConversations()

    suspend fun setActiveConversation(conversationId: String)

    suspend fun getAuthentication(): ConversationResult<MessageMode>

    suspend fun updateUser(mode: MessageMode)

    suspend fun sendRating(metadata: String, rating: Double): Any

    suspend fun updateMessageStatus(messageId: Int?, status: String): Any

    suspend fun registerPushToken(metadata: ActivityData, token: String)

    /** A new conversation of the user, where the app's settings allow one more. */
    suspend fun createConversation(metadata: Map<String, Any>?): ConversationResult<Conversation>

    /** The messages of the conversation before the given time (epoch seconds), added to it. */
    suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double): ConversationResult<List<Message>>

    suspend fun sendPostback(conversationId: String, actionId: String)

    suspend fun sendActivityData(activityData: ActivityData, conversationId: String)

    /** The realtime connection's state. */
    val connectionStatus: kotlinx.coroutines.flow.StateFlow<ConnectionStatus>

    suspend fun getProactiveMessage(conversationId: Int): ConversationResult<ProactiveMessage>

    suspend fun handleAction(): Any

    /**
     * Delivers a proactive-message status event to the registered listeners.
     */
    fun dispatchEvent(event: zendesk.conversationkit.android.ConversationKitEvent.ProactiveMessageStatusEvent)

    suspend fun getUser(): User?

    suspend fun createUser(externalId: Int?): ConversationResult<User>

    companion object {
        // The number of conversations loadMoreConversations adds after the given offset.
        const val CONVERSATIONS_PAGE_SIZE = 10
    }
}
