/*
 * Keeps one user and that user's conversations in memory, and applies message and read-state
 * changes to them under a single coroutine mutex. Each conversation update takes the lock and
 * looks up the conversation by id, throwing ConversationNotFoundException when it is absent. It
 * then builds a copy with the changed message list and hands it to storeConversation, which sorts
 * the messages by received time and writes the copy back to the map. Most updates also refresh the
 * user's own conversation list through replaceUserConversation. The private helpers take no lock
 * and are only called from inside locked blocks.
 */
package app.userdata

import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import zendesk.conversationkit.android.internal.exception.ConversationNotFoundException
import zendesk.conversationkit.android.internal.exception.MessageAlreadyInConversationException
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.User
import zendesk.conversationkit.android.model.applyFormFieldValues
import zendesk.conversationkit.android.model.isSameMessage

/**
 * An in memory data source for the user action processor.
 *
 * The conversations get saved into a [HashMap] identified using their [conversationId][Conversation.id].
 * The suspending operations are guarded by [Mutex.withLock].
 */
internal class UserActionProcessorInMemoryDataSource(user: User) {

    /**
     * Readable without the lock; it is written only by updateUser and replaceUserConversation,
     * both of which run under the mutex.
     */
    var user: User = user
        private set
    /**
     * Flag that is only read and written under the mutex, through shouldReAuthenticateUser and
     * updateReAuthenticateUser.
     */
    private var reAuthenticate = false
    /**
     * Keyed by conversation id; every value written here has already been sorted by
     * storeConversation.
     */
    private val conversations = HashMap<String, Conversation>()
    private val mutex: Mutex = Mutex()

    suspend fun addMessage(
        conversationId: String,
        message: Message
    ): Conversation =
        mutex.withLock {
            // Only a matching message that is already Sent is rejected; a Pending or Failed copy
            // with the same local id is replaced by the filter below.
            conversations[conversationId]?.let { conversation ->

                if (conversation.messages.any {
                        it.isSameMessage(message) && it.status == MessageStatus.Sent()
                    })
                    throw MessageAlreadyInConversationException()

                val updatedMessage = message.applyFormFieldValues(conversation)

                // Removing any entry with the same local id makes a resend replace its earlier
                // attempt instead of duplicating it; appending at the end is fine because
                // storeConversation re-sorts.
                val updatedMessages =
                    conversation.messages
                        .filter { it.localId != updatedMessage.localId }
                        .plus(updatedMessage)

                conversation
                    .copy(messages = updatedMessages)
                    .let { newConversation ->
                        replaceUserConversation(newConversation)
                        storeConversation(newConversation)
                    }
            } ?: throw ConversationNotFoundException()
        }

    /**
     * Returns the stamped pending message rather than the conversation, and unlike addMessage it
     * leaves the user's conversation list untouched.
     */
    suspend fun addPendingMessage(conversationId: String, message: Message): Message =
        mutex.withLock {
            conversations[conversationId]?.let { conversation ->
                if (conversation.messages.any {
                        it.isSameMessage(message) &&
                                (it.status is MessageStatus.Pending || it.status is MessageStatus.Sent)
                    })
                    throw MessageAlreadyInConversationException()

                // Placing the message 1 ms after the newest one keeps it last once the list is
                // sorted by received time.
                val timestamp = getNextTimestamp(conversation, message.received)

                // The display name joins first and last name and trims the result, so a user with
                // only a first name gets no trailing space, and a user with neither gets an empty
                // string.
                val pendingMessage =
                    message.copy(
                        author = message.author.copy(
                            id = user.id,
                            displayName =
                            "${user.firstName ?: ""} ${user.lastName ?: ""}".trim()
                        ),
                        status = MessageStatus.Pending(),
                        created = timestamp,
                        received = timestamp
                    )

                val updatedMessages =
                    conversation.messages
                        .filter { it.localId != message.localId }
                        .plus(pendingMessage)

                conversation
                    .copy(messages = updatedMessages)
                    .also { newConversation ->
                        storeConversation(newConversation)
                    }
                pendingMessage
            } ?: throw ConversationNotFoundException()
        }

    suspend fun getConversation(conversationId: String): Conversation? =
        mutex.withLock {
            conversations[conversationId]
        }

    suspend fun getUser(): User =
        mutex.withLock {
            user
        }

    suspend fun replacePendingMessage(
        conversationId: String,
        message: Message,
        pendingId: String
    ): Conversation =
        mutex.withLock {
            // The server copy is rejected only when a matching Sent message already exists.
            conversations[conversationId]?.let { conversation ->
                if (conversation.messages.any { it.isSameMessage(message) && it.status is MessageStatus.Sent })
                    throw MessageAlreadyInConversationException()

                // Matches the pending entry by either its local id or its source id, so it is
                // removed whichever id the caller passes.
                val updatedMessages =
                    conversation.messages
                        .filter { (it.localId != pendingId) && (it.sourceId != pendingId) }
                        .plus(message)

                conversation
                    .copy(messages = updatedMessages)
                    .let { newConversation ->
                        replaceUserConversation(newConversation)
                        storeConversation(newConversation)
                    }
            } ?: throw ConversationNotFoundException()
        }


    suspend fun saveConversation(conversation: Conversation): Conversation =
        mutex.withLock {
            mergeConversation(conversation)
        }

    /**
     * Shared path for incoming conversation snapshots; the caller must already hold the mutex.
     */
    private fun mergeConversation(conversation: Conversation): Conversation {
        replaceUserConversation(conversation)

        val oldMessages = conversations[conversation.id]?.messages ?: emptyList()
        // Pending and Failed messages exist only locally, so without this step an incoming
        // snapshot would drop them.
        val oldPendingMessages =
            oldMessages.filter {
                it.status is MessageStatus.Pending || it.status is MessageStatus.Failed
            }


        // Because the old pending messages come first, distinctBy keeps the local version when the
        // snapshot has a message with the same id. Every surviving message that was already stored
        // takes back its stored localId and created time.
        val updatedMessages =
            (oldPendingMessages + conversation.messages)
                .distinctBy { it.id }
                .map {
                    val oldMessage = oldMessages.firstOrNull { old -> old.id == it.id }
                    if (oldMessage == null) {
                        it
                    } else {
                        when {
                            // Image upload conversion case
                            (it.content is MessageContent.Image && oldMessage.content is MessageContent.FileUpload) -> {
                                val newContent = (it.content as MessageContent.Image).copy(
                                    altText = (oldMessage.content as MessageContent.FileUpload).name
                                )
                                it.copy(
                                    localId = oldMessage.localId,
                                    created = oldMessage.created,
                                    content = newContent
                                )
                            }

                            // Default case
                            else -> it.copy(localId = oldMessage.localId, created = oldMessage.created)
                        }
                    }
                }

        return conversation
            .copy(messages = updatedMessages)
            .let(::storeConversation)
    }

    suspend fun shouldReAuthenticateUser(): Boolean =
        mutex.withLock {
            reAuthenticate
        }

    /**
     * Returns the same sorted copy that it stores, so callers hand back exactly what a later
     * getConversation will return.
     */
    private fun storeConversation(
        conversation: Conversation
    ): Conversation =
        conversation.copy(
            messages = conversation.messages.sortedWith(MessageComparator())
        ).also {
            conversations[conversation.id] = it
        }

    suspend fun updateConversationBusinessLastRead(
        conversationId: String,
        businessLastRead: LocalDateTime?
    ): Conversation =
        mutex.withLock {
            // Goes through mergeConversation, so local pending and failed messages are kept while
            // the conversation is rewritten.
            conversations[conversationId]?.let { conversation ->
                mergeConversation(conversation.copy(businessLastRead = businessLastRead))
            } ?: throw ConversationNotFoundException()
        }

    suspend fun updateConversationMessages(
        conversationId: String,
        messages: List<Message>,
        hasMoreMessages: Boolean
    ): Conversation =
        mutex.withLock {
            // The whole batch is rejected when even one incoming id is already present, so nothing
            // is partly applied.
            conversations[conversationId]?.let { conversation ->

                if (conversation.messages.any { existingMessage ->
                        messages.any { newMessage ->
                            existingMessage.id == newMessage.id
                        }
                    }) {
                    throw MessageAlreadyInConversationException()
                }

                // Older pages are placed in front of the existing messages, and storeConversation
                // then sorts the combined list by received time.
                conversation
                    .copy(
                        messages =
                        messages.map { message ->
                            message.applyFormFieldValues(conversation)
                        } + conversation.messages,
                        hasMoreMessages = hasMoreMessages
                    )
                    .let { newConversation ->
                        replaceUserConversation(newConversation)
                        storeConversation(newConversation)
                    }
            } ?: throw ConversationNotFoundException()
        }


    suspend fun updateConversationParticipants(
        conversationId: String,
        participantId: String,
        businessLastRead: LocalDateTime?
    ): Conversation =
        mutex.withLock {
            // Only the participant whose id matches gets the new lastRead; all other participants
            // are kept unchanged.
            conversations[conversationId]?.let { conversation ->

                val newParticipants =
                    conversation.participants.map { participant ->
                        if (participant.id == participantId) {
                            participant.copy(lastRead = businessLastRead)
                        } else participant
                    }

                // The conversation's user becomes the updated matching participant, or null when
                // no participant has that id.
                val newUser =
                    conversation.participants.firstOrNull {
                        it.id == participantId
                    }?.copy(lastRead = businessLastRead)

                mergeConversation(
                    conversation.copy(
                        user = newUser,
                        participants = newParticipants
                    )
                )
            } ?: throw ConversationNotFoundException()
        }

    /**
     * Only sets the flag; nothing else in this class reads it besides shouldReAuthenticateUser.
     */
    suspend fun updateReAuthenticateUser(reAuthenticateUser: Boolean) =
        mutex.withLock {
            reAuthenticate = reAuthenticateUser
        }


    /**
     * Replaces the whole user, including the conversation list that replaceUserConversation
     * maintains.
     */
    suspend fun updateUser(updatedUser: User) =
        mutex.withLock {
            user = updatedUser
        }

    /**
     * The entry for this conversation is moved to the end of the user's list and keeps only the
     * first message. The list is taken before storeConversation sorts it, so this is the first
     * message in the order the caller built.
     */
    private fun replaceUserConversation(conversation: Conversation) {
        user =
            user.copy(
                conversations =
                user
                    .conversations
                    .filter { it.id != conversation.id } +
                        listOf(conversation.copy(messages = conversation.messages.take(1)))
            )
    }

    companion object {
        /**
         * Example: if the newest received time is 10:00:00.000, the result is 10:00:00.001. With
         * no messages, the given timestamp plus 1 ms is used. When received times are equal, the
         * fold keeps the earlier entry, but the time it returns is the same either way.
         */
        fun getNextTimestamp(
            conversation: Conversation,
            messageTimestamp: LocalDateTime
        ): LocalDateTime {
            // Latest message timestamp in the conversation, or the given one when there are no messages
            return (conversation
                .messages
                .fold(null) { result: Message?, message: Message ->
                    when {
                        result == null -> message
                        message.received.isAfter(result.received) -> message
                        else -> result
                    }
                }
                ?.received
                ?: messageTimestamp)
                .plus(Duration.ofMillis(1))
        }

    }

    /**
     * Orders messages by received time only; sortedWith is stable, so messages with equal times
     * keep their relative order.
     */
    class MessageComparator : Comparator<Message> {
        override fun compare(messageM1: Message, messageM2: Message): Int =
            compareValues(messageM1.received, messageM2.received)
    }
}
