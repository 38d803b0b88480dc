/*
 * Retry callback that, given a failed message, dispatches ResendFailedMessage with that message
 * and the captured id to the view model.
 */
package app.conversation2

import zendesk.conversationkit.android.model.Message

internal class FailedMessageRetryListener(
    private val failedMessageId: String?,
    private val store: ConversationScreenViewModel
) : (Message) -> Unit {
    override fun invoke(failedMessage: Message) {
        // A null id makes the call a no-op.
        failedMessageId?.let {
            store.dispatchAction(
                ConversationAction.ResendFailedMessage(
                    failedMessage,
                    failedMessageId
                )
            )
        }
    }
}
