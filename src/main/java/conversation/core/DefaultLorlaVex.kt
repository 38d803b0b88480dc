/*
 * Implements LorlaVex on top of a LorlaVexStore, turning most calls into a UserAction that is
 * dispatched to the store and handing back the store's result. Event listeners live in the store's
 * own list, and connectionStatus is the store's state flow. handleAction and getUser read whatever
 * access level the store holds at the moment of the call. createUser alone runs under a mutex, so
 * concurrent createUser calls reach the store one after another.
 */
package conversation.core

import app.lorlavex.DefaultAccessLevel
import app.lorlavex.LorlaVexStore
import app.lorlavex.UserAccessLevel
import app.lorlavex.UserAction
import lorlavex.model.ActivityData
import lorlavex.model.MessageMode
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import metadata.ConversationMetadataService
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Message
import kotlinx.coroutines.flow.StateFlow
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User

internal class DefaultLorlaVex(
    private val store: LorlaVexStore,
    @Suppress("unused") conversationMetadataService: ConversationMetadataService,
) : LorlaVex {
    /**
     * Only createUser takes this lock, so no other call ever waits on it.
     */
    private val lock = Mutex()
    /**
     * Read once when the object is built; connectionStatus exposes this same flow and does not
     * copy it.
     */
    private val state = store.state

    /**
     * The store's result is returned as it stands, so a failed login arrives as a Failure and is
     * not thrown.
     */
    override suspend fun login(userId: String, token: String) = store.dispatch<Unit>(UserAction.Login(userId = userId, token = token))

    override suspend fun logout() {
        store.dispatch<Unit>(UserAction.Logout)
    }

    override fun addEventListener(listener: EventListener) {
        // Appends without checking, so adding the same listener twice puts it in the list twice.
        store.listeners += listener
    }

    override fun removeEventListener(listener: EventListener) {
        // Removes every entry equal to the listener, so a listener added twice is dropped by one
        // call.
        store.listeners.removeAll { it == listener }
    }

    override suspend fun sendMessage(conversationId: String, message: Message) = store.dispatch<Message>(
        UserAction.SendMessage(
            conversationId = conversationId,
            message = message,
        ),
    )

    override suspend fun getConversations(pageSize: Int) = store.dispatch<ConversationsPagination>(UserAction.GetConversations(pageSize = pageSize))

    /**
     * The dispatch result is discarded, so the caller cannot see whether marking as read failed.
     */
    override suspend fun markAsRead(conversationId: Int) {
        store.dispatch<Unit>(UserAction.MarkAsRead(conversationId))
    }

    /**
     * A null id is passed through to the action unchanged.
     */
    override suspend fun getConversationById(conversationId: Int?) = store.dispatch<Conversation>(
        UserAction.GetConversationById(conversationId = conversationId),
    )

    override suspend fun getConversation(conversationId: String) = store.dispatch<Conversation>(
        UserAction.GetConversation(conversationId = conversationId),
    )

    override suspend fun clearConversations() {
        store.dispatch<Unit>(UserAction.ClearConversations)
    }

    override suspend fun setActiveConversation(conversationId: String) {
        store.dispatch<Unit>(
            UserAction.SetActiveConversation(
                id = conversationId,
            ),
        )
    }

    /**
     * The type argument of dispatch is inferred from the declared return type.
     */
    override suspend fun getAuthentication(): ConversationResult<MessageMode> {
        return store.dispatch(UserAction.GetAuthentication)
    }

    override suspend fun updateUser(mode: MessageMode) {
        store.dispatch<Unit>(UserAction.UpdateUser(messagingMode = mode))
    }

    /**
     * The result is returned untyped as Any?, so callers must cast it themselves.
     */
    override suspend fun sendRating(metadata: String, rating: Double) = store.dispatch<Any?>(
        UserAction.SendRating(metadata = metadata, rating = rating),
    )

    override suspend fun updateMessageStatus(messageId: Int?, status: String) = store.dispatch<Any?>(
        UserAction.UpdateMessageStatus(messageId = messageId, status = status),
    )

    override suspend fun registerPushToken(metadata: ActivityData, token: String) {
        store.dispatch<Unit>(UserAction.RegisterPushToken(metadata = metadata, token = token))
    }

    override suspend fun createConversation(metadata: Map<String, Any>?): ConversationResult<Conversation> =
        store.dispatch(UserAction.CreateConversation(metadata))

    override suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double): ConversationResult<List<Message>> =
        store.dispatch(UserAction.LoadMoreMessagesEvent(conversationId, beforeTimestamp))

    override suspend fun sendPostback(conversationId: String, actionId: String) {
        store.dispatch<Any?>(UserAction.SendPostback(conversationId, actionId))
    }

    override suspend fun sendActivityData(activityData: ActivityData, conversationId: String) {
        store.dispatch<Any?>(UserAction.SendActivityData(activityData, conversationId))
    }

    /**
     * Shares the store's state flow, so every status change made in the store appears here.
     */
    override val connectionStatus: StateFlow<ConnectionStatus> = state

    override suspend fun getProactiveMessage(conversationId: Int): ConversationResult<ProactiveMessage> =
        store.dispatch(UserAction.GetProactiveMessage(conversationId))

    /**
     * Returns the processor of the current access level; the answer depends on whether a user
     * level has replaced the default one.
     */
    override suspend fun handleAction(): Any = when (val accessLevel = store.accessLevel) {
        is DefaultAccessLevel -> accessLevel.processor
        is UserAccessLevel -> accessLevel.processor
    }

    /**
     * Sends the single event straight to the store's listeners as a one-element list, without
     * dispatching any action.
     */
    override fun dispatchEvent(event: ConversationKitEvent.ProactiveMessageStatusEvent) {
        store.notifyListeners(listOf(event))
    }

    /**
     * Returns null unless the store holds a UserAccessLevel whose processor and repository are
     * present; the user is read from the in-memory source and nothing is dispatched.
     */
    override suspend fun getUser(): User? = (store.accessLevel as? UserAccessLevel)?.processor?.repository?.let { repository ->
        repository.inMemoryDataSource.getUser()
    }

    override suspend fun createUser(externalId: Int?): ConversationResult<User> {
        // The lock is held until the dispatch returns, so a second caller waits for the first user
        // creation to finish.
        return lock.withLock {
            store.dispatch(UserAction.CreateUser(id = externalId))
        }
    }
}
