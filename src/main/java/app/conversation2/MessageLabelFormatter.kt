/*
 * Turns a conversation message into a MessageLabel whose text depends on direction, delivery
 * status, content type and age, while the tail icon depends only on status. Age is measured in
 * epoch milliseconds against the time from CurrentTimeProvider. Messages at most one minute old
 * get relative wording, and older ones get a formatted time. All strings come from the context
 * held by labelProvider.
 */
package app.conversation2

import app.conversation.MessageDirection
import java.time.LocalDateTime
import ui.messages.MessageLabel
import ui.messages.MessageTail
import app.conversation.ConversationStrings
import app.shop.util.TimeUtils
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.MessageType

internal class MessageLabelFormatter(
    private val labelProvider: ContextHolder,
    private val timestampFormatter: DateTimeFormatters,
) {
    private val currentTimeProvider: () -> LocalDateTime = CurrentTimeProvider.instance

    fun buildMessageLabel(message: Message, messageDirection: MessageDirection) =
        MessageLabel(
            label = resolveLabelText(message, messageDirection),
            tail = resolveTail(message),
        )

    private fun resolveLabelText(message: Message, messageDirection: MessageDirection): String {
        // The boundary counts as recent: a message received 60,000 ms ago is recent, but one
        // received 60,001 ms ago is not. A received time in the future gives a negative
        // difference, which also counts as recent.
        val isRecent = (TimeUtils.toEpochMillis(currentTimeProvider()) - TimeUtils.toEpochMillis(message.received)) <= RECENT_THRESHOLD_MS
        return when {
            // For outbound messages, pending shows sending and failed shows size or retry text.
            // Any other status gets relative or absolute sent wording.
            messageDirection == MessageDirection.OUTBOUND -> when (val status = message.status) {
                is MessageStatus.Pending -> labelProvider.context.getString(ConversationStrings.zuia_conversation_message_label_sending)
                is MessageStatus.Failed -> when {
                    // Only a content-too-large failure names the size limit, with MAX_FILE_SIZE_MB
                    // as the format argument.
                    status.reason == MessageStatus.FailureReason.CONTENT_TOO_LARGE ->
                        labelProvider.context.getString(
                            ConversationStrings.zuia_exceeds_max_file_size,
                            MAX_FILE_SIZE_MB,
                        )
                    else -> labelProvider.context.getString(ConversationStrings.zuia_conversation_message_label_tap_to_retry)
                }
                else -> if (isRecent) {
                    labelProvider.context.getString(ConversationStrings.zuia_conversation_message_label_sent_relative)
                } else {
                    val timeString = timestampFormatter.timeFormatter.format(message.received)
                    labelProvider.context.getString(ConversationStrings.zuia_conversation_message_label_sent_absolute, timeString)
                }
            }

            else -> when {
                // Failed form or form-response messages in any non-outbound direction show a
                // submission error whatever their age. Other failed messages fall through to the
                // time labels.
                message.status is MessageStatus.Failed &&
                    (message.content.type == MessageType.FORM || message.content.type == MessageType.FORM_RESPONSE) ->
                    labelProvider.context.getString(ConversationStrings.zma_form_submission_error)
                isRecent -> labelProvider.context.getString(ConversationStrings.zuia_conversation_message_label_just_now)
                else -> timestampFormatter.timeFormatter.format(message.received)
            }
        }
    }

    /**
     * This is an expression with no else branch, so these three cases must cover every
     * MessageStatus.
     */
    private fun resolveTail(message: Message) = when (message.status) {
        is MessageStatus.Pending -> MessageTail.TAIL_SENDING
        is MessageStatus.Sent -> MessageTail.TAIL_SENT
        is MessageStatus.Failed -> MessageTail.FAILED
    }

    private companion object {
        const val RECENT_THRESHOLD_MS = 60L * 1000L // 60 seconds
        const val MAX_FILE_SIZE_MB = 50
    }
}
