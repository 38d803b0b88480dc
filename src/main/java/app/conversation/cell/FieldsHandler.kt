/*
 * Pairs a field list with a fixed form message container and forwards both, letting a view report
 * fields without knowing the container.
 */
package app.conversation.cell

import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Field

internal class FieldsHandler(
    private val fieldsCallback: (List<Field>, MessageItem.FormMessageContainer) -> Unit,
    private val fieldsItem: MessageItem.FormMessageContainer
) : (List<Field>) -> Unit {

    override fun invoke(field: List<Field>) {
        fieldsCallback.invoke(field, fieldsItem)
    }
}
