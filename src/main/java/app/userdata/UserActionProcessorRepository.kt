/*
 * Coordinates a user's session and conversations across three stores: an in-memory cache that
 * holds the live user, a local store that keeps only sent messages, and a remote client that talks
 * to the server. Most methods that change data follow the same order. They read auth and client
 * details from memory and local storage, call the remote, update the in-memory copy, and then
 * persist both the whole user and the affected conversation. Conversation lookups check memory
 * first and fall back to local storage. Message sends and conversation refreshes run under a
 * one-minute timeout, and a failed send is recorded in memory as a failed message.
 */
package app.userdata

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withTimeout
import app.conversation3.toAuthorizationHeader
import zendesk.conversationkit.android.internal.exception.CantCreateConversationException
import zendesk.conversationkit.android.internal.exception.ConversationHasNoPreviousMessagesException
import zendesk.conversationkit.android.internal.exception.ConversationNotFoundException
import zendesk.conversationkit.android.internal.exception.MessageAlreadyInConversationException
import zendesk.conversationkit.android.internal.exception.MessageContentIsBlankException
import zendesk.conversationkit.android.internal.exception.MultiConvoDisabledException
import zendesk.conversationkit.android.internal.exception.ProactiveMessageNotFoundException
import zendesk.conversationkit.android.internal.exception.UserAlreadyLoggedInException
import zendesk.conversationkit.android.internal.rest.model.ActivityDataDto
import zendesk.conversationkit.android.internal.rest.model.ActivityDataRequestDto
import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.PostbackDto
import zendesk.conversationkit.android.internal.rest.model.SendPostbackRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto
import zendesk.conversationkit.android.internal.rest.model.UpdatePushTokenDto
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationType
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageList
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User
import zendesk.conversationkit.android.model.ActorType
import lorlavex.model.ActivityData
import lorlavex.model.ActivityEvent
import lorlavex.model.Config
import app.lorlavex.ConnectivityObserver

/**
 * The in-memory source is internal rather than private, so code elsewhere in the module can read
 * the live user and conversations directly. The other collaborators stay private.
 */
internal class UserActionProcessorRepository(
    internal val inMemoryDataSource: UserActionProcessorInMemoryDataSource,
    private val localDataSource: UserActionProcessorLocalDataSource,
    private val remoteDataSource: UserActionProcessorRemoteDataSource,
    private val config: Config,
    private val connectivityObserver: ConnectivityObserver
) {

    /**
     * Fetch the [User] from the remote and save it.
     */
    suspend fun refreshUser(): User {
        // The user is read from memory twice, once for the header and once for the credential. A
        // concurrent updateUser between the two reads would mix values from different users.
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        val freshUser = remoteDataSource.getAppUser(authHeader, inMemoryDataSource.getUser().credential)
        // saveUser replaces the in-memory user before anything is written locally, so callers see
        // the fresh user even if local persistence later throws.
        saveUser(freshUser)
        return freshUser
    }

    /**
     * Calls the remote to update the push token.
     */
    suspend fun updatePushToken(token: String) {
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        // The token is sent together with the configured integration id. The app and app-user ids
        // come from the user REST client rather than from the in-memory user.
        val clientId = localDataSource.clientStorage.getClientId()

        val userBody = UpdatePushTokenDto(
            token,
            remoteDataSource.lorlaVexSettings.integrationId
        )

        val restClient = remoteDataSource.userRestClient
        restClient.api.updatePushToken(authHeader, restClient.appId, restClient.appUserId, clientId, userBody)
    }

    /**
     * Login a User into the Conversation Kit.
     */
    suspend fun login(jwt: String): User {
        // A repeat login with the same JWT is rejected unless the re-authentication flag is set.
        // With the flag set, the same token goes through a full remote login again.
        if (inMemoryDataSource.getUser().jwt == jwt && !inMemoryDataSource.shouldReAuthenticateUser()) {
            // Same user is already logged in
            throw UserAlreadyLoggedInException()
        }
        val clientId = localDataSource.clientStorage.getClientId()
        val pushToken = localDataSource.clientStorage.getPushToken()
        // The user id comes from local storage, not memory, so a user persisted by an earlier run
        // is passed to the remote. It is null when nothing is stored. The session token is still
        // taken from the in-memory user.
        val storedUserId = localDataSource.userStorage.getUser()?.id
        val user = remoteDataSource.login(jwt, clientId, storedUserId, pushToken, inMemoryDataSource.getUser().sessionToken)
        saveUser(user)
        // The flag is cleared only after the remote login and saveUser both succeed. If either
        // throws, the flag keeps its value and the next login with the same JWT is still allowed.
        inMemoryDataSource.updateReAuthenticateUser(false)
        return user
    }

    /**
     * Create a new Conversation for the active User and save it.
     */
    suspend fun createConversation(
        proactiveMessageId: Int?,
        metadata: Map<String, Any>?
    ): Conversation {
        val user = inMemoryDataSource.getUser()
        // The limits apply only when the user already has at least one conversation, so a first
        // conversation is always allowed. The multi-conversation app setting is checked before the
        // integration's per-user limit, so a disabled app reports MultiConvoDisabledException even
        // when the limit is also reached.
        if (user.conversations.isNotEmpty()) {
            if (!config.app.isMultiConvoEnabled) {
                throw MultiConvoDisabledException()
            } else if (!config.integration.canUserCreateMoreConversations) {
                throw CantCreateConversationException()
            }
        }

        // The campaign id string looked up from the proactive message id goes into the name
        // parameter. It is null when no id is given or no stored message matches.
        val conversation: Conversation =
            createConversationFromNetwork(
                ConversationType.PERSONAL,
                getProactiveCampaignData(proactiveMessageId),
                metadata
            )
        val updatedConversation = saveConversation(conversation)

        return updatedConversation
    }

    suspend fun createConversationFromNetwork(
        type: ConversationType,
        name: String?,
        optionalMetadata: Map<String, Any>?
    ): Conversation {
        // The remote call gets the client id, the push token and the user id along with the auth
        // header, and its result is returned without being saved. Callers that need the
        // conversation cached pass it to saveConversation themselves.
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        val clientId = localDataSource.clientStorage.getClientId()
        val pushToken = localDataSource.clientStorage.getPushToken()
        val userId = inMemoryDataSource.getUser().id

        return remoteDataSource.createConversation(authHeader, type, name, optionalMetadata, clientId, pushToken, userId)
    }

    /**
     * Add a [Message] to the [Conversation] with the given id.
     */
    @Throws(
        ConversationNotFoundException::class,
        MessageAlreadyInConversationException::class,
        MessageContentIsBlankException::class
    )
    suspend fun sendMessage(
        conversationId: String,
        message: Message
    ): Conversation {
        val content = message.content
        // Blank means empty or whitespace only, so text such as "   " is rejected before any
        // lookup. Other content types skip this check, even when they are empty.
        if (content is MessageContent.Text && content.text.isBlank()) {
            throw MessageContentIsBlankException()
        }

        // validate that the specified Conversation exists
        getPersistedConversation(conversationId)?.run {

            // The message is only added to the in-memory conversation here, and the updated
            // conversation is returned. Neither the remote nor local storage is touched, and
            // MessageAlreadyInConversationException can come from this call.
            return inMemoryDataSource.addMessage(conversationId, message)
        } ?: throw ConversationNotFoundException()
    }

    /**
     * Send the [Message] to the remote, uploading its file when it carries one.
     */
    private suspend fun sendMessageWithUpload(
        message: Message,
        conversationId: String
    ): Message {
        // File uploads take the upload endpoint, which also receives the FileUpload content and
        // the whole message. Every other content type goes to the plain send endpoint. The
        // explicit cast below is there because a smart cast cannot be used on message.content.
        if (message.content is MessageContent.FileUpload) {
            val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
            // The creation time is preferred, with the received time as the fallback. The local id
            // is passed as the message id so the server result can later be matched to the pending
            // copy.
            val timestamp = message.created ?: message.received
            val messageId = message.localId
            val fileUpload = message.content
            val userId = inMemoryDataSource.getUser().id
            val clientId = localDataSource.clientStorage.getClientId()
            val pushToken = localDataSource.clientStorage.getPushToken()

            return remoteDataSource.uploadFile(
                authHeader,
                conversationId,
                userId,
                timestamp,
                messageId,
                clientId,
                pushToken,
                fileUpload as MessageContent.FileUpload,
                message
            )
        }

        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        val timestamp = message.created ?: message.received
        val messageId = message.localId
        val userId = inMemoryDataSource.getUser().id
        val clientId = localDataSource.clientStorage.getClientId()
        val pushToken = localDataSource.clientStorage.getPushToken()

        return remoteDataSource.sendMessage(
            authHeader,
            conversationId,
            timestamp,
            messageId,
            message,
            userId,
            clientId,
            pushToken
        )
    }

    suspend fun getPersistedConversation(conversationId: String?): Conversation? {
        // A null id returns null without touching any store.
        conversationId ?: return null

        val inMemoryConversation = inMemoryDataSource.getConversation(conversationId)
        inMemoryConversation?.let { return inMemoryConversation }

        // A conversation found only in local storage is copied into memory, so later lookups and
        // in-memory updates act on the same cached copy.
        return localDataSource.getConversation(conversationId)?.apply {
            inMemoryDataSource.saveConversation(this)
        }
    }

    suspend fun saveUserWithSentMessages(user: User) {
        // Only messages with Sent status are written to storage, so pending and failed messages
        // exist in memory only. For example, a conversation with two sent messages and one pending
        // message is stored with two messages.
        val conversationsWithoutPendingMessages = user.conversations.map { conversation ->
            conversation.copy(
                messages = conversation.messages.filter { it.status is MessageStatus.Sent }
            )
        }

        val userWithoutPendingMessages = user.copy(
            conversations = conversationsWithoutPendingMessages
        )

        localDataSource.userStorage.saveUser(userWithoutPendingMessages)
    }

    /**
     * Persist the [Conversation] keeping only its sent messages.
     */
    suspend fun saveSentMessages(conversation: Conversation) {
        // The same Sent-only filter is applied to a single conversation, which is then stored
        // separately from the user record.
        val conversationWithSentMessage = conversation.copy(
            messages = conversation.messages.filter { it.status is MessageStatus.Sent }
        )
        localDataSource.storeConversation(conversationWithSentMessage)
    }

    suspend fun saveUser(user: User) {
        inMemoryDataSource.updateUser(user)
        saveUserWithSentMessages(user)
    }

    /**
     * The conversation is stored in memory first, so the user read on the next line already
     * includes it when the user is persisted. The local conversation store gets the argument as
     * passed, while the caller gets the value returned by the in-memory store.
     */
    suspend fun saveConversation(conversation: Conversation): Conversation {
        val savedConversation = inMemoryDataSource.saveConversation(conversation)
        val user = inMemoryDataSource.getUser()
        saveUserWithSentMessages(user)
        saveSentMessages(conversation)
        return savedConversation
    }

    /*
     * Process an [ActivityEvent]. Conversation read activities update and persist the
     * conversation; any other activity returns the persisted conversation unchanged.
     */
    @Throws(ConversationNotFoundException::class)
    suspend fun processActivityEventReceived(event: ActivityEvent): Conversation? {
        // The lookup runs for every event, which loads the conversation from local storage into
        // memory if needed. Read events then return the value from processConversationReadActivity
        // instead of this one. Any other activity returns this lookup, which is null when the
        // conversation is unknown.
        val conversation = getPersistedConversation(event.conversationId)

        return when (event.activityData) {
            ActivityData.CONVERSATION_READ -> processConversationReadActivity(event)
            else -> conversation
        }
    }

    @Throws(ConversationNotFoundException::class)
    suspend fun processConversationReadActivity(event: ActivityEvent): Conversation {
        // A null role throws IllegalArgumentException with this message. For a USER role, a null
        // userId also throws before any state changes.
        val role: ActorType =
            requireNotNull(event.role) {
                "Unable to process conversation read activity the activity role is null"
            }
        // A USER read updates that participant's last-read marker. A BUSINESS read updates the
        // conversation's business last-read value. Both return the updated in-memory conversation,
        // which is then persisted with the user.
        val conversation: Conversation = when (role) {
            ActorType.USER -> inMemoryDataSource.updateConversationParticipants(
                event.conversationId,
                requireNotNull(event.userId),
                event.lastRead
            )
            ActorType.BUSINESS -> inMemoryDataSource.updateConversationBusinessLastRead(
                event.conversationId,
                event.lastRead
            )
        }

        val user = inMemoryDataSource.getUser()
        saveUserWithSentMessages(user)
        saveSentMessages(conversation)
        return conversation
    }

    /**
     * Makes a REST request to retrieve the conversation with the given id, waiting for
     * connectivity and retrying once when the host cannot be resolved.
     */
    suspend fun refreshConversation(conversationId: String): Conversation =
        withTimeout(conversationTimeoutMillis) {
            // The timeout covers waiting for connectivity as well as the request. If the host
            // cannot be resolved, the code waits for connectivity again and retries once. A second
            // UnknownHostException, or any other error, propagates.
            try {
                connectivityObserver.awaitConnectivity()
                val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
                return@withTimeout remoteDataSource.getConversation(
                    authHeader,
                    conversationId,
                    inMemoryDataSource.getUser().id
                )
            } catch (e: UnknownHostException) {
                connectivityObserver.awaitConnectivity()
                val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
                return@withTimeout remoteDataSource.getConversation(
                    authHeader,
                    conversationId,
                    inMemoryDataSource.getUser().id
                )
            }
        }.let { conversation -> saveConversation(conversation) }

    /**
     * Unlike refreshConversation, this fetch does not wait for connectivity, retry or time out. It
     * then caches and persists the result the same way.
     */
    suspend fun getConversationRemotely(conversationId: String): Conversation {
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        val userId = inMemoryDataSource.getUser().id
        val remoteConversation = remoteDataSource.getConversation(authHeader, conversationId, userId)
        return saveConversation(remoteConversation)
    }

    /**
     * Get a page of the User's [Conversations][Conversation] from the Conversation Kit server.
     */
    suspend fun getConversations(
        limit: Int
    ): ConversationsPagination {
        // The page is returned as fetched. Nothing is written to memory or local storage.
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        val appUuid = inMemoryDataSource.getUser().id
        return remoteDataSource.getConversations(limit, authHeader, appUuid)
    }

    /**
     * Remotely update the conversation with the provided conversation ID and save it
     */
    suspend fun updateConversationMetadata(
        conversationId: String,
        optionalMetadata: Map<String, Any>?
    ) {
        // The server's version of the conversation replaces the cached one through
        // saveConversation, so metadata changed locally is overwritten by the response.
        val clientId = localDataSource.clientStorage.getClientId()
        val pushToken = localDataSource.clientStorage.getPushToken()
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        val userId = inMemoryDataSource.getUser().id
        val updatedConversation =
            remoteDataSource.updateConversation(clientId, pushToken, authHeader, conversationId, optionalMetadata, userId)
        saveConversation(updatedConversation)
    }

    suspend fun sendMessageWithTimeout(conversationId: String, message: Message): Message {
        // validate that the specified Conversation exists
        getPersistedConversation(conversationId) ?: throw ConversationNotFoundException()

        try {
            // The one-minute timeout covers the whole upload or send. On timeout, withTimeout
            // throws a cancellation exception, which the catch below also handles.
            val sentMessage = withTimeout(conversationTimeoutMillis) { sendMessageWithUpload(message, conversationId) }
            // The server's message replaces the pending entry with the same local id. Only sent
            // messages reach local storage after that.
            val conversation = inMemoryDataSource.replacePendingMessage(conversationId, sentMessage, message.localId)
            saveSentMessages(conversation)
            val user = inMemoryDataSource.getUser()
            saveUserWithSentMessages(user)
            return sentMessage
        } catch (e: Throwable) {
            // If sending fails, replace the pending message with a failed one
            val failedMessage = message.copy(status = MessageStatus.Failed(e))
            inMemoryDataSource.replacePendingMessage(conversationId, failedMessage, message.localId)
            throw e
        }
    }

    /**
     * Load more Messages into the Conversation, prior to the currently loaded messages.
     */
    suspend fun loadMoreMessages(
        conversationId: String,
        oldestMessageTimeInSeconds: Double
    ): MessageList {
        val conversation = getPersistedConversation(conversationId)

        conversation?.run {
            // When the cached conversation says there are no more messages, the code throws before
            // any network call.
            if (hasMoreMessages) {
                val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
                val messageList = remoteDataSource.getMessages(authHeader, conversationId, oldestMessageTimeInSeconds)
                // A null hasPrevious is treated as false, which marks the conversation as having
                // no more messages, so the next call throws
                // ConversationHasNoPreviousMessagesException. The caller receives the raw page,
                // not the merged conversation.
                val updatedConversation = inMemoryDataSource.updateConversationMessages(
                    conversationId,
                    messageList.messages,
                    messageList.hasPrevious ?: false
                )
                val user = inMemoryDataSource.getUser()
                saveUserWithSentMessages(user)
                saveSentMessages(updatedConversation)
                return messageList
            } else {
                throw ConversationHasNoPreviousMessagesException()
            }
        } ?: throw ConversationNotFoundException()
    }

    suspend fun getProactiveMessageConversation(campaignId: Int?, localeString: String): Conversation {
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        // The Int campaign id is turned into the stored campaign id string and passed in the name
        // position. The conversation is created without metadata, and localeString does not appear
        // anywhere in the request.
        val proactiveCampaignId = getProactiveCampaignData(campaignId)
        val userId = inMemoryDataSource.getUser().id
        val clientId = localDataSource.clientStorage.getClientId()
        val pushToken = localDataSource.clientStorage.getPushToken()

        val remoteConversation = remoteDataSource.createConversation(
            authHeader,
            ConversationType.PERSONAL,
            proactiveCampaignId,
            null,
            clientId,
            pushToken,
            userId
        )
        return saveConversation(remoteConversation)
    }

    suspend fun getProactiveCampaignData(campaignId: Int?): String? {
        campaignId ?: return null
        // Returns null when no id is given or no proactive message is stored for it. Otherwise it
        // returns that message's own campaignId field.
        return localDataSource.proactiveMessageStorage.getProactiveMessage(campaignId)?.campaignId
    }

    @Throws(ProactiveMessageNotFoundException::class)
    suspend fun getProactiveMessage(campaignId: Int): ProactiveMessage =
        localDataSource.proactiveMessageStorage.getProactiveMessage(campaignId)
            ?: throw ProactiveMessageNotFoundException()

    suspend fun updateAppUserLocale(localeString: String) {
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        val updateLocaleDto = UpdateAppUserLocaleDto(localeString)
        val restClient = remoteDataSource.userRestClient
        // Like updatePushToken, this addresses the user through the REST client's app and app-user
        // ids, and it changes no local state.
        restClient.api.updateAppUserLocale(authHeader, restClient.appId, restClient.appUserId, updateLocaleDto)
    }

    suspend fun sendPostbackAction(conversationId: String, actionId: String) {
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        val authorUuid = inMemoryDataSource.getUser().id
        val clientId = localDataSource.clientStorage.getClientId()
        val pushToken = localDataSource.clientStorage.getPushToken()

        // The postback is sent with the current user as a USER author, together with a client
        // description built from the stored client id and push token. No response is stored.
        val clientDto = remoteDataSource.buildClientDto(clientId, pushToken)
        val postback = SendPostbackRequestDto(
            AuthorDto(authorUuid, ActorType.USER.value, clientDto),
            PostbackDto(actionId)
        )
        val restClient = remoteDataSource.userRestClient
        restClient.api.sendPostbackAction(authHeader, restClient.appId, conversationId, postback)
    }

    /**
     * Processes a request to send an activity along with its type.
     * @param type the type of the activity that will be sent to the server.
     * @param conversationId The ID of the conversation the activity belongs to.
     */
    suspend fun sendActivityData(type: ActivityData, conversationId: String) {
        // Creates the authorization header for the current user
        val authHeader = inMemoryDataSource.getUser().toAuthorizationHeader()
        val authorId = inMemoryDataSource.getUser().id
        val clientId = localDataSource.clientStorage.getClientId()
        val pushToken = localDataSource.clientStorage.getPushToken()
        // The enum value is converted to the type value the server expects, through getType.
        val activityType = type.getType()
        // Builds client dto
        val clientDto = remoteDataSource.buildClientDto(clientId, pushToken)
        // Builds author dto
        val authorDto = AuthorDto(
            authorId,
            ActorType.USER.value,
            clientDto
        )
        // Builds activity data dto
        val dataDto = ActivityDataDto(
            activityType
        )
        // Builds request
        val requestDto = ActivityDataRequestDto(
            authorDto,
            dataDto
        )
        // Sending activity
        val restClient = remoteDataSource.userRestClient
        // The activity is sent with the current user as the author, under the REST client's app id
        // and the given conversation. Nothing is saved locally afterwards.
        restClient.api.sendActivityData(
            authHeader,
            restClient.appId,
            conversationId,
            requestDto
        )
    }

    @Throws(ConversationNotFoundException::class, MessageAlreadyInConversationException::class)
    suspend fun appendMessage(conversationId: String, message: Message): Conversation {
        // Existence is checked first, so an unknown conversation throws before the in-memory add.
        getPersistedConversation(conversationId) ?: throw ConversationNotFoundException()
        inMemoryDataSource.addPendingMessage(conversationId, message)
        // The conversation is read again because addPendingMessage returns nothing here, and the
        // updated copy is needed. The pending message itself is filtered out when the conversation
        // is persisted, so it stays in memory only.
        val conversation: Conversation = getPersistedConversation(conversationId) ?: throw ConversationNotFoundException()
        val user = inMemoryDataSource.getUser()
        saveUserWithSentMessages(user)
        saveSentMessages(conversation)
        return conversation
    }

    companion object {
        /**
         * One minute, which is 60,000 ms. It is shared by refreshConversation and
         * sendMessageWithTimeout.
         */
        private val conversationTimeoutMillis: Long = TimeUnit.MINUTES.toMillis(1)
    }
}
