package app.conversation2

/** The header's back button: hands the conversation id to the host's onBackButtonClicked. */
internal class BackButtonAction(
    private val conversationId: String?,
    private val coordinator: ConversationScreenCoordinator,
) : () -> Unit {
    override fun invoke() = coordinator.onBackButtonClicked(conversationId)
}
