package ui.conversation

/** What a carousel or message button asks for, as the conversation screen's ActionHandler takes it. */
sealed class ConversationalAction {
    data class CarouselAction(val uri: String) : ConversationalAction()
    data class PostbackAction(val id: String, val text: String) : ConversationalAction()
    data class WebviewMessageAction(val uri: String) : ConversationalAction()
    object NoOpAction : ConversationalAction()
}
