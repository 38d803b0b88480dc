/*
 * Each subtype is one request to the client. Object subtypes carry no arguments and exist as a
 * single instance each. Data subtypes carry their arguments and compare equal when all of their
 * fields match. UserActionProcessor implementations select on the subtype with when, and any
 * subtype a level does not list falls to ActionResult.Unsupported. For example,
 * DefaultLevelProcessor covers only Init, Login, CreateUser, GetAuthentication, UpdateUser and the
 * two connection changes.
 */
package app.lorlavex

import conversation.core.ConnectionStatus
import lorlavex.model.ActivityData
import lorlavex.model.ActivityEvent
import lorlavex.model.MessageMode
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.User

/** What the client is asked to do: by its public calls, by the realtime channel and by its own follow-ups. */
sealed class UserAction {
    object Init : UserAction()
    data class Login(val userId: String, val token: String) : UserAction()
    object Logout : UserAction()
    data class CreateUser(val id: Int?) : UserAction()
    data class UserLoaded(val user: User) : UserAction()
    /** Marks where the user's stored conversations start; the next actions refresh them. */
    object Divider : UserAction()
    data class WelcomeMessage(val user: User) : UserAction()
    object GetAuthentication : UserAction()
    data class UpdateUser(val messagingMode: MessageMode) : UserAction()
    data class GetConversations(val pageSize: Int) : UserAction()
    data class GetConversation(val conversationId: String) : UserAction()
    /**
     * The Int id is turned into a string before lookup. A null id with no stored conversation ends
     * in ConversationNotFoundException.
     */
    data class GetConversationById(val conversationId: Int?) : UserAction()
    data class LoadConversation(val conversationId: String) : UserAction()
    data class RefreshConversation(val conversationId: String) : UserAction()
    data class SetActiveConversation(val id: String) : UserAction()
    data class CreateConversation(val metadata: Map<String, Any>?, val proactiveMessageId: Int? = null) : UserAction()
    object ClearConversations : UserAction()
    data class UpdateConversationMetadata(val conversationId: String, val metadata: Map<String, Any>?) : UserAction()
    data class SendMessage(val conversationId: String, val message: Message) : UserAction()
    /**
     * beforeTimestamp is passed unchanged into LoadMoreMessagesResult and into the resulting
     * MessagesLoaded event.
     */
    data class LoadMoreMessagesEvent(val conversationId: String, val beforeTimestamp: Double) : UserAction()
    data class SendPostback(val conversationId: String, val postback: String) : UserAction()
    data class SendActivityData(val activityData: ActivityData, val conversationId: String) : UserAction()
    /**
     * The Int id is sent in its string form, together with ActivityData.CONVERSATION_READ.
     */
    data class MarkAsRead(val conversationId: Int) : UserAction()
    data class SendRating(val metadata: String, val rating: Double) : UserAction()
    data class UpdateMessageStatus(val messageId: Int?, val status: String) : UserAction()
    /**
     * UserLevelProcessor answers with the token alone, as a TokenReceived effect.
     */
    data class RegisterPushToken(val metadata: ActivityData, val token: String) : UserAction()
    data class UpdateToken(val token: String) : UserAction()
    data class UpdateLocale(val locale: String) : UserAction()
    data class GetProactiveMessage(val conversationId: Int) : UserAction()
    /** The device's network came or went. */
    data class NetworkConnectionChanged(val connectivity: ConnectionStatus) : UserAction()
    /** The realtime channel's state changed. */
    data class ConnectionChanged(val status: ConnectionStatus) : UserAction()
    /**
     * ConnectRealtime only opens the channel. OnRealtimeConnected makes UserLevelProcessor refresh
     * the user.
     */
    object ConnectRealtime : UserAction()
    object OnRealtimeConnected : UserAction()
    /** A message that the realtime channel pushed. */
    data class MessageReceived(val conversationId: String, val message: Message) : UserAction()
    /** An activity (typing, read) that the realtime channel pushed. */
    data class ActivityReceived(val activityEvent: ActivityEvent) : UserAction()
}
