/*
 * Recomputes a message status indicator by seeding a builder with the current state, setting label
 * and separator, then choosing type, spinner and colors from direction, status and the showFailed
 * flag. The builder's state property is what gets returned.
 */
package app.conversation.cell

import app.conversation.MessageDirection
import app.conversation.messagestatus.MessageStatusState
import app.conversation.messagestatus.MessageStatusState.MessageStatusStateBuilder
import app.conversation.messagestatus.MessageStatusType
import app.ui.withAlpha
import ui.messages.MessageLabel
import ui.messages.MessagingTheme
import zendesk.conversationkit.android.model.MessageStatus

internal class MessageStatusStateUpdate(
    private val theme: MessagingTheme,
    private val labelHolder: MessageLabel,
    private val isLastInGroup: Boolean,
    private val direction: MessageDirection,
    private val status: MessageStatus,
    private val showFailed: Boolean,
) : (MessageStatusState) -> MessageStatusState {

    override fun invoke(state: MessageStatusState): MessageStatusState {
        return MessageStatusStateBuilder().apply {
            this.state = state

            // Every non-failed branch uses this gray, the theme's status background at 0.65 alpha.
            val gray = withAlpha(0.65f, theme.statusBackground)

            val label = labelHolder.label
            this.label(label)
            showSeparator(isLastInGroup)

            val red = theme.failedColor

            // Branch order matters: inbound cases are caught first, so the status checks below
            // apply only to other directions; if an outbound status is none of Pending, Sent or
            // Failed, no branch runs and only label and separator are set.
            when {
                // && binds tighter than ||, so this reads as inbound and (Failed or showFailed);
                // showFailed has no effect for outbound messages.
                direction == MessageDirection.INBOUND && status is MessageStatus.Failed || direction == MessageDirection.INBOUND && showFailed -> {
                    type(MessageStatusType.INBOUND_FAILED)
                    backgroundColor(red)
                    textColor(red)
                }
                direction == MessageDirection.INBOUND -> {
                    type(MessageStatusType.INBOUND)
                    showSpinner(false)
                    backgroundColor(gray)
                    textColor(theme.inboundColor)
                }
                status is MessageStatus.Pending -> {
                    type(MessageStatusType.OUTBOUND_SENDING)
                    showSpinner(true)
                    backgroundColor(gray)
                    // Sending text is the outbound text color at 0.66 alpha, dimmer than the sent
                    // case.
                    textColor(withAlpha(0.66f, theme.outboundTextColor))
                }
                status is MessageStatus.Sent -> {
                    type(MessageStatusType.OUTBOUND_SENT)
                    showSpinner(false)
                    backgroundColor(gray)
                    textColor(theme.outboundTextColor)
                }
                status is MessageStatus.Failed -> {
                    type(MessageStatusType.OUTBOUND_FAILED)
                    showSpinner(false)
                    backgroundColor(red)
                    textColor(red)
                }
            }
        }.state
    }
}
