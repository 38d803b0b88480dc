/*
 * Closed set of proactive-message notification and reply events.
 */
package lorlavex.model

import zendesk.conversationkit.android.model.ProactiveMessage

/**
 * Has exactly five subtypes. Only NotificationCannotBeDisplayed carries a Throwable, and only
 * NotificationWillDisplay allows a null message.
 */
sealed class ProactiveEvent {
    internal data class ConversationHasBeenRepliedTo(val proactiveMessage: ProactiveMessage) : ProactiveEvent()
    internal data class NotificationCannotBeDisplayed (val reason: Throwable) : ProactiveEvent()
    internal data class NotificationHasBeenClicked (val proactiveMessage: ProactiveMessage) : ProactiveEvent()
    internal data class NotificationHasBeenDisplayed (val proactiveMessage: ProactiveMessage) : ProactiveEvent()
    internal data class NotificationWillDisplay (val proactiveMessage: ProactiveMessage?) : ProactiveEvent()
}
