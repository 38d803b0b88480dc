/*
 * Builds and updates conversation list rows from conversations and newly arrived messages.
 * mapToConversationEntry chooses one message to take the author's name and avatar from, and takes
 * the newest message of any author for the timestamp and preview text. applyNewMessage rewrites an
 * existing row from an incoming message, and applyTheme recolours a row and reformats its
 * timestamp. Author details come from resolveAuthorNames, which caches other authors' details per
 * conversation in local storage, reads them back when the row's message is the user's own, and
 * falls back to the messaging settings. Timestamps are formatted relative to the current clock
 * using LogTimestampFormatter's patterns.
 */
package conversationslist2

import android.content.Context
import androidx.annotation.StringRes
import app.conversation.ConversationListItem
import app.conversation.ConversationListItem.ConversationItem
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import res.ConversationStrings
import settings.MessagingSettings
import storage.ConversationsListLocalStorage
import ui.messages.MessagingTheme
import app.shop.util.TimeUtils
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageType
import zendesk.conversationkit.android.model.Participant
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListUIPersistenceItem

/**
 * context resolves the preview strings, and the local storage holds author name and avatar per
 * conversation id between calls.
 */
class ConversationLogEntryMapper(
    val context: Context,
    private val logTimestampFormatter: LogTimestampFormatter,
    private val messagingSettings: MessagingSettings,
    private val conversationsListLocalStorageIO: ConversationsListLocalStorage
) {

        /**
         * Picks the newest message by received time, or null when there are no messages. On ties,
         * maxByOrNull keeps the first one found.
         */
        private fun Conversation.latestMessage(): Message? {
            return messages.maxByOrNull { it.received }
        }

    internal suspend fun Conversation.mapToConversationEntry(
        messagingTheme: MessagingTheme,
    ): ConversationListItem {
        // Removes messages written by the conversation's own user. What remains decides whose name
        // and avatar the row shows.
        val filteredMessages = messages
            .filterNot { it.author.id == user?.userId }

        // If no message by another author exists, this falls back to the newest message overall.
        // Otherwise it uses the latest of the other authors' messages by received time.
        val displayMessage = if(filteredMessages.sortedWith(MessageTimestampComparator()).isEmpty()) {
            this.latestMessage()
        } else {
            filteredMessages.sortedWith(MessageTimestampComparator()).last()
        }
        val defaultTextColor = messagingTheme.textColor
        // The newest message of any author drives the timestamp and preview. A row can therefore
        // show another author's name next to the user's own latest text.
        val latestMessage = latestMessage()

        val latestMessageTextColor = messagingTheme.textColor

        // fromSelf is true exactly when no other-author message exists. In that case the name and
        // avatar come from the cache or the settings, not from the display message.
        val authorNameDetailsFromDisplayMessage = resolveAuthorNames(
            fromSelf = filteredMessages.isEmpty(),
            conversationId = id,
            displayMessage
        )

        val authorAvatarUrl = authorNameDetailsFromDisplayMessage.first
        val authorDisplayName = authorNameDetailsFromDisplayMessage.second

        // With no messages, dateTimeStamp falls back to now, but the formatted string is empty
        // because formatTimestamp returns empty for null. The unread count is the user's
        // unreadCount, or 0 without a user.
        return ConversationItem(
            id = id,
            dateTimeStamp = latestMessage?.received ?: LocalDateTime.now(),
            formattedDateTimeStampString = latestMessage?.received.formatTimestamp(),
            avatarUrl = authorAvatarUrl,
            participantName = authorDisplayName,
            latestMessage = describeMessage(latestMessage, latestMessage?.author?.id == user?.userId),
            unreadMessages = user?.unreadCount ?: 0,
            unreadMessagesColor = messagingTheme.unreadColor,
            lastMessageTextColor = latestMessageTextColor,
            dateTimestampTextColor = defaultTextColor,
            conversationParticipantsTextColor = defaultTextColor
        )
    }


    /** The conversation's row; callers outside the mapper name it with the conversation as argument. */
    suspend fun mapToConversationEntry(conversation: Conversation, messagingTheme: MessagingTheme) = conversation.mapToConversationEntry(messagingTheme)

    /**
     * Recolours a row with the theme's text and unread colours and reformats its timestamp against
     * the current time. For example, a row formatted as just now shows its time once reformatted
     * later. A null dateTimeStamp becomes now, with an empty string. The cast throws
     * ClassCastException for any entry that is not a ConversationItem.
     */
    fun applyTheme(
        conversationEntry: ConversationListItem,
        messagingTheme: MessagingTheme
    ): ConversationItem {
        return (conversationEntry as ConversationItem).copy(
            dateTimeStamp = conversationEntry.dateTimeStamp ?: LocalDateTime.now(),
            formattedDateTimeStampString = conversationEntry.dateTimeStamp.formatTimestamp(),
            unreadMessagesColor = messagingTheme.unreadColor,
            dateTimestampTextColor = messagingTheme.textColor,
            lastMessageTextColor = messagingTheme.textColor,
            conversationParticipantsTextColor = messagingTheme.textColor
        )
    }

    /**
     * Rewrites a row from a newly arrived message, taking the timestamp, preview and author from
     * that message. fromSelf compares the author id with the participant's userId. With a null
     * participant, the comparison is against null.
     */
    internal suspend fun ConversationListItem.applyNewMessage(
        message: Message,
        participant: Participant?,
        isLiveConversation: Boolean,
        unreadCount: Int,
        messagingTheme: MessagingTheme
    ): ConversationListItem {
        val metaDataColor = messagingTheme.unreadColor
        val unreadMessages = unreadCount
        val fromSelf = message.author.id == participant?.userId
        val latestMessage = describeMessage(message, fromSelf)
        val authorNameDetails = resolveAuthorNames(fromSelf, id, message)
        val authorAvatarUrl = authorNameDetails.first
        val authorDisplayName = authorNameDetails.second

        val theme = messagingTheme.textColor
        return (this as ConversationItem).copy(
            dateTimeStamp = message.received,
            formattedDateTimeStampString = message.received.formatTimestamp(),
            participantName = authorDisplayName,
            avatarUrl = authorAvatarUrl,
            latestMessage = latestMessage,
            unreadMessages = if (isLiveConversation) {
                // A live conversation counts this message as unread on top of the given count, so
                // 2 becomes 3. Otherwise the given count is kept.
                unreadMessages + 1
            } else {
                unreadMessages
            },
            unreadMessagesColor = metaDataColor,
            dateTimestampTextColor = theme,
            lastMessageTextColor = theme,
            conversationParticipantsTextColor = theme
        )
    }

    /**
     * A null time gives an empty string. The branches are checked in order: a different year, then
     * a full day elapsed or a changed calendar day, then under 60 seconds giving the just-now
     * string, and otherwise the time only. For example, a message created today at 09:00 and seen
     * at 09:00:30 shows just now, while seen at 14:00 it shows the time.
     */
    private fun LocalDateTime?.formatTimestamp(): String {

        if (this == null) {
            return ""
        }

        val creationDateTime = this
        val currentDateTime = LocalDateTime.now()
        val yearDifference = currentDateTime.year - creationDateTime.year
        return when {
            // Only the year fields are compared, so a message from 31 December viewed on 1 January
            // already shows the year.
            yearDifference >= 1 ->
                logTimestampFormatter.monthDayAndYearFormatter.format(creationDateTime)

            // A message created on 3 March at 23:50 and seen on 4 March at 00:10 has 0 whole days
            // between, but a later day in the same month, so it shows month and day.
            ChronoUnit.DAYS.between(creationDateTime, currentDateTime) >= 1 ||
                    currentDateTime.dayOfMonth != creationDateTime.dayOfMonth &&
                    currentDateTime.monthValue == creationDateTime.monthValue &&
                    currentDateTime.dayOfMonth > creationDateTime.dayOfMonth ||
                    currentDateTime.monthValue > creationDateTime.monthValue &&
                    currentDateTime.dayOfMonth != creationDateTime.dayOfMonth ->
                logTimestampFormatter.dayAndTimeFormatter.format(creationDateTime)

            // Less than a minute ago
            TimeUtils.toEpochMillis(currentDateTime).minus(TimeUtils.toEpochMillis(creationDateTime)) < 60000L -> logTimestampFormatter.context.getString(
                ConversationStrings.zma_conversation_list_item_timestamp_just_now
            )

            else -> logTimestampFormatter.timeOnlyFormatter.format(creationDateTime)
        }
    }

    /**
     * Builds the preview text. A null message gives the no-messages string, never prefixed. Text
     * content uses its text, or the labels of its actions when the text is empty. File, image,
     * carousel and form messages use fixed strings, and any other type falls back to no-messages.
     */
    private fun describeMessage(message: Message?, fromSelf: Boolean) = when {
            message == null -> context.getLocalizedString(
                ConversationStrings.zma_conversation_list_item_description_no_messages,
                false
            )

            else -> when (message.content.type) {
                MessageType.TEXT -> {
                    // The cast relies on TEXT-typed messages carrying MessageContent.Text content.
                    val content = (message.content as MessageContent.Text).let {
                        if (it.text.isEmpty()) {
                            // joinToString separates the labels with ", ". Any action kind not
                            // listed contributes an empty entry, so the list can be empty when
                            // there are no actions.
                            it.actions.joinToString {
                                when (it) {
                                    is MessageAction.Reply -> {
                                        it.text
                                    }

                                    is MessageAction.Link -> {
                                        it.text
                                    }

                                    is MessageAction.Postback -> {
                                        it.text
                                    }

                                    is MessageAction.Buy -> {
                                        it.text
                                    }

                                    is MessageAction.WebView -> {
                                        it.text
                                    }

                                    is MessageAction.LocationRequest -> {
                                        it.text
                                    }

                                    else -> ""
                                }
                            }.orEmpty()
                        } else {
                            it.text
                        }
                    }
                    // The user's own text becomes the argument of the sender-you format string.
                    if (fromSelf) {
                        context.getString(
                            ConversationStrings.zma_conversation_list_item_description_sender_you,
                            content
                        )
                    } else {
                        content
                    }
                }

                MessageType.FILE ->
                    context.getLocalizedString(
                        ConversationStrings.zma_conversation_list_item_description_file,
                        fromSelf
                    )

                MessageType.IMAGE ->
                    context.getLocalizedString(
                        ConversationStrings.zma_conversation_list_item_description_image,
                        fromSelf
                    )

                MessageType.CAROUSEL ->
                    context.getLocalizedString(
                        ConversationStrings.zma_conversation_list_item_description_carousel,
                        fromSelf
                    )

                MessageType.FORM ->
                    context.getLocalizedString(
                        ConversationStrings.zma_conversation_list_item_description_form,
                        fromSelf
                    )

                else ->
                    context.getLocalizedString(
                        ConversationStrings.zma_conversation_list_item_description_no_messages,
                        fromSelf
                    )
            }
        }

    /**
     * Returns the avatar URL first and the name second. For another author's message, the display
     * name and avatar URL are cached for the conversation whenever either is non-empty, and each
     * empty one falls back to the messaging settings. For the user's own message, the message is
     * not read at all. The cached entry for the conversation is used instead, and a missing entry
     * or an empty field falls back to the settings. The row then keeps the last cached author's
     * details.
     */
    suspend fun resolveAuthorNames(
        fromSelf: Boolean,
        conversationId: String,
        message: Message?
    ): Pair<String, String> {
        val avatarUrl: String
        val name: String

        if (!fromSelf) {
            val defaultValueForEmptyAuthor = ""
            val authorNameFromApplicationSettings =
                message?.author?.displayName ?: defaultValueForEmptyAuthor

            val authorAvatarUrlFromApplicationSettings =
                message?.author?.avatarUrl ?: defaultValueForEmptyAuthor

            // Skipping the save when both values are empty keeps an earlier cached entry from
            // being overwritten with blanks.
            if (authorNameFromApplicationSettings.isNotEmpty() || authorAvatarUrlFromApplicationSettings.isNotEmpty()) {
                // Cache the author details for this conversation
                conversationsListLocalStorageIO.saveItem(
                    item = ConversationsListUIPersistenceItem(
                        conversationId,
                        authorNameFromApplicationSettings,
                        authorAvatarUrlFromApplicationSettings
                    )
                )
            }

            name = authorNameFromApplicationSettings.ifEmpty {
                messagingSettings.name
            }
            avatarUrl = authorAvatarUrlFromApplicationSettings.ifEmpty {
                messagingSettings.avatarUrl
            }
        } else {
            val persistedItem = conversationsListLocalStorageIO
                .getItem(id = conversationId)

            if (persistedItem == null) {
                name = messagingSettings.name
                avatarUrl = messagingSettings.avatarUrl
            } else {
                name = persistedItem.name
                    .ifEmpty {
                        messagingSettings.name
                    }
                avatarUrl = persistedItem.avatarUrl
                    .ifEmpty {
                        messagingSettings.avatarUrl
                    }
            }
        }
        // Callers read .first as the avatar URL and .second as the name, so the order here must
        // match.
        return Pair<String, String>(avatarUrl, name)
    }

    /**
     * Returns the resource string, wrapped as the argument of the sender-you format string when
     * fromSelf is true.
     */
    private fun Context.getLocalizedString(
        @StringRes stringResId: Int,
        fromSelf: Boolean,
    ): String = if (fromSelf) {
        getString(
            ConversationStrings.zma_conversation_list_item_description_sender_you,
            getString(stringResId)
        )
    } else {
        getString(stringResId)
    }
}
