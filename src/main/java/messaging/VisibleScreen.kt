package messaging

/** A messaging screen the user has in front of them. */
sealed class VisibleScreen {
    data class ConversationScreen(val conversationId: String) : VisibleScreen()
}
