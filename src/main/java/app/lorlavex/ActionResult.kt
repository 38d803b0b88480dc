package app.lorlavex

import conversation.core.ConnectionStatus
import conversation.core.ConversationResult
import lorlavex.model.ActivityEvent
import lorlavex.model.Integration
import lorlavex.model.MessageMode
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User

/** What processing a UserAction came to; the store turns it into events, follow-ups and the caller's result. */
sealed class ActionResult {
    /** Nothing to report. */
    object Done : ActionResult()
    /** The current access level can't do the action. */
    object Unsupported : ActionResult()
    /** A result no branch maps: telling it ends in NoWhenBranchMatchedException (NoWhenBranchMapper). */
    object Unmapped : ActionResult()
    data class CheckPersistedUserResult(val user: User?, val result: ConversationResult<User?>) : ActionResult()
    data class LoginUserResult(val result: ConversationResult<User>) : ActionResult()
    data class CreateUserResult(val result: ConversationResult<User>, val user: User?) : ActionResult()
    data class AccessReset(val result: ConversationResult<Unit>) : ActionResult()
    data class UserLoaded(val result: ConversationResult<User>) : ActionResult()
    data class UserRefreshed(val result: ConversationResult<User>, val conversation: Conversation? = null) : ActionResult()
    data class AppDataLoaded(val appData: MessageMode) : ActionResult()
    /** A conversation made for [user] (CreateConversationLambdaContinuation); StateEventMapper tells the made one. */
    data class ConversationCreatedResult(val result: ConversationResult<Conversation>, val user: User) : ActionResult() {
        val conversation: Conversation? get() = (result as? ConversationResult.Success)?.value
    }
    /** A conversation fetched by its id and added to the user's (AddConversationLambdaContinuation). */
    data class ConversationAdded(val result: ConversationResult<Conversation>) : ActionResult()
    /**
     * The store's TextLoaded and TextUpdated branches tell these: a conversation loaded or updated,
     * with its result. No processor makes them.
     */
    data class TextLoaded(val result: ConversationResult<Conversation>) : ActionResult()
    data class TextUpdated(val result: ConversationResult<Conversation>) : ActionResult()
    data class ConversationLoaded(val result: ConversationResult<Conversation>, val shouldRefresh: Boolean) : ActionResult()
    data class ConversationRefreshed(val result: ConversationResult<Conversation>, val shouldRefresh: Boolean = false) : ActionResult()
    data class ConversationUpdated(val result: ConversationResult<Conversation>) : ActionResult()
    data class ConversationsPageLoaded(val result: ConversationResult<ConversationsPagination>) : ActionResult()
    /** The conversations kept on the device cleared; a failure reaches the listeners (FailureReportMapper), not the caller. */
    data class ConversationsCleared(val result: ConversationResult<Unit>) : ActionResult()
    data class ConversationRequested(val conversationId: String) : ActionResult()
    data class ActivityReceived(val activityEvent: ActivityEvent, val conversation: Conversation?) : ActionResult()
    data class MessageReceived(val conversationId: String, val message: Message, val conversation: Conversation?) : ActionResult()
    data class MessagePrepared(
        val conversationId: String,
        val message: Message,
        val metadata: Map<String, Any>?,
    ) : ActionResult() {
        val hasMetadata: Boolean get() = !metadata.isNullOrEmpty()
    }
    /** A message as the send left it, and its conversation after it (MessageEventMapper). */
    data class MessageResult(
        val conversationId: String,
        val message: Message,
        val result: ConversationResult<Message>,
        val conversation: Conversation?,
    ) : ActionResult()
    /** A page of the conversation's messages before [beforeTimestamp] (ConversationListEventMapper). */
    data class LoadMoreMessagesResult(
        val conversationId: String,
        val conversation: Conversation?,
        val beforeTimestamp: Double,
        val result: ConversationResult<List<Message>>,
    ) : ActionResult()
    data class TokenReceived(val token: String) : ActionResult()
    /** A postback sent (app.conversation3.SendPostbackActionContinuation2). */
    data class SendPostbackAction(val result: ConversationResult<String>) : ActionResult()
    /** The push token sent to the server, with the token. */
    data class UpdatePushToken(val result: ConversationResult<Unit>, val pushToken: String) : ActionResult()
    data class IntegrationLoaded(val integration: Integration) : ActionResult()
    data class ProactiveMessageLoaded(val result: ConversationResult<ProactiveMessage>) : ActionResult()
    /** The connection's state; the two kinds below say which connection changed. */
    open class StatusUpdated(val status: ConnectionStatus) : ActionResult()
    /** The device's network. */
    class ConnectionChanged(status: ConnectionStatus) : StatusUpdated(status)
    /** The realtime channel. */
    class RealtimeConnectionChanged(status: ConnectionStatus) : StatusUpdated(status)
}
