/*
 * A shared message action that does nothing with the message it receives.
 */
package app.conversation.cell

import zendesk.conversationkit.android.model.Message

internal object IgnoreMessageAction : (Message) -> Unit {
    override fun invoke(message: Message) {}
}
