package app.conversation2

import zendesk.lorlavex.android.model.Message

internal class FailedMessageRetryListener(
    private val failedMessageId: String?,
    private val store: ConversationScreenViewModel
) : (Message) -> Unit {
    override fun invoke(failedMessage: Message) {
        // Without a failed message id the retry is ignored and nothing is dispatched.
        failedMessageId?.let {
            store.dispatch(
                ConversationAction.ResendFailedMessage(
                    failedMessageId,
                    failedMessage
                )
            )
        }
    }
}
