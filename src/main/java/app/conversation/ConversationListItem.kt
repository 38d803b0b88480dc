/*
 * Models the rows of a conversation list as a sealed hierarchy with two row kinds. A conversation
 * row carries display text, an unread count and colour ints, while a load-more row carries a
 * loading status and retry text. Both expose an id and a nullable timestamp, and the load-more row
 * always reports a null timestamp, so code can read both fields through the base type without
 * knowing the row kind.
 */
package app.conversation

import androidx.annotation.ColorInt
import androidx.compose.runtime.Immutable
import java.time.LocalDateTime
import java.util.UUID

/**
 * A sealed class representing different types of items in a conversation list.
 */
sealed class ConversationListItem {
    /**
     * Unique identifier for the item
     */
    abstract val id: String
    /**
     * Nullable because not every row kind has a time; a conversation row may also hold a null
     * date.
     */
    abstract val timestamp: LocalDateTime?

    @Immutable
    data class ConversationItem(
        override val id: String,
        val dateTimeStamp: LocalDateTime?,
        val formattedDateTimeStampString: String,
        val participantName: String,
        val avatarUrl: String,
        val latestMessage: String,
        val unreadMessages: Int,
        @ColorInt val unreadMessagesColor: Int,
        @ColorInt val dateTimestampTextColor: Int,
        @ColorInt val lastMessageTextColor: Int,
        @ColorInt val conversationParticipantsTextColor: Int,
    ) : ConversationListItem() {
        // Derived from dateTimeStamp, so the base-type timestamp and the conversation's own date
        // always agree.
        override val timestamp: LocalDateTime? get() = dateTimeStamp

    }

    @Immutable
    data class LoadMore(
        override val id: String,
        @ColorInt val failedRetryTextColor: Int,
        @ColorInt val progressBarColor: Int,
        val status: LoadMoreStatus,
        val retryText: String
    ) : ConversationListItem() {
        override val timestamp: LocalDateTime? get() = null
    }

    companion object {
        /**
         * Generated once when the companion is initialized, so every read returns the same string
         * for the life of the process.
         */
        val randomId: String = UUID.randomUUID().toString()
    }

    enum class LoadMoreStatus {
        LOADING,
        FAILED,
        NONE
    }
}
