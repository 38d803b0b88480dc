package conversationslist

/**
 * One-off screen events handled by ConversationsListEventCollector.
 */
sealed interface ScreenEvent {
    data class ConversationScreen(val conversationId: String) : ScreenEvent
    object ClearConversation : ScreenEvent
    object CloseScreen : ScreenEvent
    object RequestPermissions : ScreenEvent
    /** The realtime connection came back; HandleConnectionStatusChangedCoroutine then reloads the list. */
    object Connected : ScreenEvent
}
