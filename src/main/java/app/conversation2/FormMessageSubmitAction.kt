/*
 * Form submit callback that dispatches SendFormResponse to the view model with the submitted
 * fields and the form message container, passing the captured failedMessageId as the
 * conversationId.
 */
package app.conversation2

import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Field

internal class FormMessageSubmitAction(
    private val failedMessageId: String?,
    private val store: ConversationScreenViewModel
) : (List<Field>, MessageItem.FormMessageContainer) -> Unit {
    override fun invoke(fields: List<Field>, message: MessageItem.FormMessageContainer) {
        // When the id is null, nothing is dispatched.
        failedMessageId?.let { failedId ->
            store.dispatchAction(
                ConversationAction.SendFormResponse(
                    fields = fields,
                    formMessageContainer = message,
                    conversationId = failedId
                )
            )
        }
    }
}
