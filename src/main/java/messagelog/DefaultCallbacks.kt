/*
 * Supplies shared do-nothing lambdas that MessageLogConfigBuilder uses as its starting callbacks,
 * so a config whose handlers were never set can still invoke them and nothing happens. Each lambda
 * ignores its arguments, and builders reuse these same instances rather than making new ones.
 */
package messagelog

import ui.conversation.ConversationalAction as ConversationAction
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAction
import zendesk.ui.android.conversation.form.DisplayedField

internal object DefaultCallbacks {
    val onReplyClick: (MessageAction.Reply) -> Unit = { _ -> }
    val onMessageClick: (Message) -> Unit = { _ -> }
    val onFieldListChange: (List<Field>, MessageItem.FormMessageContainer) -> Unit = { _, _ -> }
    val onEntryClick: (ConversationAction) -> Unit = { }
    val onStringPair: (String, String) -> Unit = { _, _ -> }
    val onStringSubmit: (String) -> Unit = { _ -> }
    val onEmpty: () -> Unit = { }
    val onBooleanChange: (Boolean) -> Unit = { _ -> }
    val onFieldEdit: (DisplayedField, String) -> Unit = { _, _ -> }
}
