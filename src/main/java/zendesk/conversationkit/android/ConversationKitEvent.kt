package zendesk.conversationkit.android

import conversation.core.ConnectionStatus
import conversation.core.ConversationResult
import lorlavex.model.ActivityEvent
import lorlavex.model.ProactiveEvent
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.User

/** What the messaging client tells its listeners. */
sealed class ConversationKitEvent {
    data class ConnectionStatusChanged(val connectionStatus: ConnectionStatus) : ConversationKitEvent()

    /** A message of another participant (or of this user on another device) arrived. */
    data class MessageReceived(val message: Message, val conversationId: String) : ConversationKitEvent()

    /** A message of this user changed: pending, sent or failed. */
    data class MessageUpdated(val message: Message, val conversationId: String) : ConversationKitEvent()

    /** A page of a conversation's messages before [beforeTimestamp] was loaded (empty when it failed). */
    data class MessagesLoaded(val messages: List<Message>, val conversationId: String, val beforeTimestamp: Double) : ConversationKitEvent()

    data class ConversationAdded(val conversation: Conversation) : ConversationKitEvent()

    data class ConversationUpdated(val conversation: Conversation) : ConversationKitEvent()

    data class ConversationRemoved(val conversationId: String) : ConversationKitEvent()

    data class ActivityEventReceived(val activityEvent: ActivityEvent) : ConversationKitEvent()

    data class UserUpdated(val user: User) : ConversationKitEvent()

    data class LogoutResult(val result: ConversationResult<Unit>) : ConversationKitEvent()

    data class ConversationsClearFailed(val cause: Throwable) : ConversationKitEvent()

    data class PushTokenUpdated(val pushToken: String) : ConversationKitEvent()

    data class ProactiveMessageStatusEvent(val proactiveEvent: ProactiveEvent) : ConversationKitEvent()
}
