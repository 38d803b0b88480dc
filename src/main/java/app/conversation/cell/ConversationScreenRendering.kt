package app.conversation.cell

/** Hands a tapped postback button (its payload and its text) on to the conversation screen, which sends it. */
internal class ConversationScreenRendering(
    private val onPostbackClicked: (String, String) -> Unit,
) : (String, String) -> Unit {
    override fun invoke(payload: String, text: String) {
        onPostbackClicked(payload, text)
    }
}
