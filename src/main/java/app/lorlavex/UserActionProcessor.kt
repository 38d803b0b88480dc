/*
 * Two processors, one per access level, turn each UserAction into an ActionResult for the store.
 * DefaultLevelProcessor works without a user: it restores the stored user, signs in or creates an
 * anonymous user, and handles the visit type and connectivity changes. UserLevelProcessor works
 * for a signed-in user, mostly through the ConversationRepository lambdas, the repository and the
 * realtime client. Most failures are caught and returned as ConversationResult.Failure inside the
 * result. Sending a message takes two passes, prepare and then send, which are tied together by
 * the message's localId and its Pending status in the stored conversation.
 */
package app.lorlavex

import app.conversation3.AddConversationLambdaContinuation
import app.conversation3.ConversationRepository
import app.conversation3.CreateConversationLambdaContinuation
import app.conversation3.GetConversationLambdaContinuation
import app.conversation3.GetConversationsLambdaContinuation
import app.conversation3.LoadMoreMessagesLambda
import app.conversation3.LoginUserLambda
import app.conversation3.SendActivityDataLambdaContinuation
import app.conversation3.SendPostbackActionContinuation2
import app.conversation3.UpdateAppUserLocaleLambdaContinuation
import app.conversation3.UpdateConversationLambdaContinuation
import app.conversation3.UpdatePushTokenLambdaContinuation
import app.userdata.UserActionProcessorLocalDataSource
import app.userdata.UserActionProcessorRemoteDataSource
import app.userdata.UserActionProcessorRepository
import conversation.core.ConversationResult
import faye.SunCoFayeClient
import lorlavex.model.ActivityData
import lorlavex.model.Config
import lorlavex.model.MessageMode
import metadata.ConversationMetadataService
import rest.UserRestClient
import zendesk.conversationkit.android.internal.exception.ConversationNotFoundException
import zendesk.conversationkit.android.internal.exception.MessageAlreadyInConversationException
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.isSameMessage
import zendesk.conversationkit.android.model.toUserWithToken

/** Does a UserAction at one access level and tells what came of it. */
interface UserActionProcessor {
    /**
     * For actions outside a processor's level, it returns Unsupported rather than throwing.
     */
    suspend fun process(action: UserAction): ActionResult
}

/** The visit type kept on the device; a first visit is NEW. */
private fun LorlaVexStorage.visitType(): MessageMode = visitTypeName?.let { MessageMode.valueOf(it) } ?: MessageMode.NEW

/** Without a user: restore the stored one, sign in, or create an anonymous one. */
internal class DefaultLevelProcessor(
    private val config: Config,
    private val restClient: UserRestClient,
    private val remoteDataSource: UserActionProcessorRemoteDataSource,
    private val localDataSource: UserActionProcessorLocalDataSource,
    private val storage: LorlaVexStorage,
) : UserActionProcessor {
    /**
     * Init never fails: whatever the user store returns is wrapped in Success. Login and
     * CreateUser catch every throw into a Failure.
     */
    override suspend fun process(action: UserAction): ActionResult = when (action) {
        is UserAction.Init -> localDataSource.userStorage.getUser().let { user ->
            ActionResult.CheckPersistedUserResult(user, ConversationResult.Success(user))
        }
        is UserAction.Login -> ActionResult.LoginUserResult(
            runCatching {
                // The stored client id and push token go with the login token, and the two
                // remaining arguments are passed as null. The user is saved only after login
                // returns; a throw skips the save.
                val clientStorage = localDataSource.clientStorage
                remoteDataSource.login(action.token, clientStorage.getClientId(), null, clientStorage.getPushToken(), null)
                    .also { localDataSource.userStorage.saveUser(it) }
            }.toResult(),
        )
        is UserAction.CreateUser -> {
            // The created user is converted with the app id and then saved. A throw from any step
            // becomes a Failure, and nothing is saved.
            val result = runCatching {
                val clientStorage = localDataSource.clientStorage
                val client = remoteDataSource.buildClientDto(clientStorage.getClientId(), clientStorage.getPushToken())
                restClient.api.createAppUser(restClient.appId, client).toUserWithToken(config.app.id)
                    .also { localDataSource.userStorage.saveUser(it) }
            }.toResult()
            // The user field holds the created user on success and null on failure.
            ActionResult.CreateUserResult(result, (result as? ConversationResult.Success)?.value)
        }
        is UserAction.GetAuthentication -> ActionResult.AppDataLoaded(storage.visitType())
        is UserAction.UpdateUser -> SetVisitTypeAction(storage, action.messagingMode)().let { ActionResult.Done }
        is UserAction.NetworkConnectionChanged -> ActionResult.ConnectionChanged(action.connectivity)
        is UserAction.ConnectionChanged -> ActionResult.RealtimeConnectionChanged(action.status)
        else -> ActionResult.Unsupported
    }
}

/** For the signed-in user: conversations, messages, realtime; the client's actions run through the lambdas of app.conversation3. */
class UserLevelProcessor internal constructor(
    internal val repository: UserActionProcessorRepository,
    private val localDataSource: UserActionProcessorLocalDataSource,
    private val fayeClient: SunCoFayeClient,
    private val metadataService: ConversationMetadataService,
    private val storage: LorlaVexStorage,
) : UserActionProcessor {
    /**
     * Built once per processor; the lambdas share this processor's repository, metadata service
     * and realtime client through it.
     */
    private val conversationRepository = ConversationRepository(repository, metadataService, fayeClient)

    /**
     * Most branches catch failures into a result of the action's own type. The postback, activity
     * data, MarkAsRead, UpdateToken and UpdateLocale branches are not wrapped, so anything they
     * throw reaches the caller.
     */
    override suspend fun process(action: UserAction): ActionResult = when (action) {
        is UserAction.Login -> runCatching { LoginUserLambda(conversationRepository, action).invoke() }
            .getOrElse { ActionResult.LoginUserResult(ConversationResult.Failure(it)) }
        is UserAction.Logout -> {
            // The realtime channel is disconnected before local data is cleared. Success is
            // reported without checking either step, and a throw from either one propagates.
            fayeClient.disconnect()
            localDataSource.clear()
            ActionResult.AccessReset(ConversationResult.Success(Unit))
        }
        is UserAction.UserLoaded -> ActionResult.UserLoaded(ConversationResult.Success(action.user))
        is UserAction.Divider -> {
            // Divider opens the realtime channel and then refreshes the user and its default
            // conversation.
            fayeClient.connect()
            refreshUser()
        }
        is UserAction.OnRealtimeConnected -> refreshUser()
        is UserAction.ConnectRealtime -> fayeClient.connect().let { ActionResult.Done }
        is UserAction.NetworkConnectionChanged -> ActionResult.ConnectionChanged(action.connectivity)
        is UserAction.ConnectionChanged -> ActionResult.RealtimeConnectionChanged(action.status)
        is UserAction.GetAuthentication -> ActionResult.AppDataLoaded(storage.visitType())
        is UserAction.UpdateUser -> SetVisitTypeAction(storage, action.messagingMode)().let { ActionResult.Done }
        is UserAction.GetConversations -> runCatching { GetConversationsLambdaContinuation(conversationRepository, action.pageSize)() }
            .getOrElse { ActionResult.ConversationsPageLoaded(ConversationResult.Failure(it)) }
        is UserAction.GetConversation -> runCatching { GetConversationLambdaContinuation(conversationRepository, action)() }
            .getOrElse { ActionResult.ConversationLoaded(ConversationResult.Failure(it), false) }
        is UserAction.GetConversationById -> getConversation(action.conversationId?.toString())
        is UserAction.SetActiveConversation -> ActionResult.ConversationRequested(action.id)
        is UserAction.LoadConversation -> runCatching { AddConversationLambdaContinuation(conversationRepository, action.conversationId)() }
            .getOrElse { ActionResult.ConversationAdded(ConversationResult.Failure(it)) }
        is UserAction.RefreshConversation -> refreshConversation(action.conversationId)
        is UserAction.ClearConversations -> ActionResult.ConversationsCleared(runCatching { localDataSource.clearConversations() }.toResult())
        is UserAction.CreateConversation -> runCatching { CreateConversationLambdaContinuation(conversationRepository, action)() }
            .getOrElse { ActionResult.ConversationCreatedResult(ConversationResult.Failure(it), repository.inMemoryDataSource.getUser()) }
        is UserAction.UpdateConversationMetadata -> ActionResult.ConversationUpdated(
            runCatching {
                // The update runs first. The result is the conversation as stored afterwards, and
                // a missing one throws inside runCatching, so the caller gets a Failure.
                UpdateConversationLambdaContinuation(conversationRepository, action)()
                repository.getPersistedConversation(action.conversationId) ?: throw ConversationNotFoundException()
            }.toResult(),
        )
        is UserAction.SendMessage -> sendMessage(action)
        is UserAction.LoadMoreMessagesEvent -> runCatching { LoadMoreMessagesLambda(conversationRepository, action).invoke() }
            .getOrElse {
                // Even on failure, the result carries the stored conversation (read after the
                // failure) and the requested timestamp.
                ActionResult.LoadMoreMessagesResult(action.conversationId, repository.getPersistedConversation(action.conversationId), action.beforeTimestamp, ConversationResult.Failure(it))
            }
        // A failed postback throws out to the caller, which shows it (the screen's error banner).
        is UserAction.SendPostback -> SendPostbackActionContinuation2(conversationRepository, action)()
        is UserAction.SendActivityData -> SendActivityDataLambdaContinuation(conversationRepository, action)()
        is UserAction.MarkAsRead -> repository.sendActivityData(ActivityData.CONVERSATION_READ, action.conversationId.toString())
            .let { ActionResult.Done }
        is UserAction.RegisterPushToken -> ActionResult.TokenReceived(action.token)
        is UserAction.UpdateToken -> {
            // The token is saved on the device before the server update, so it stays saved even if
            // that update throws.
            SetPushTokenAction(storage, action.token)()
            UpdatePushTokenLambdaContinuation(conversationRepository, action.token)()
        }
        is UserAction.UpdateLocale -> UpdateAppUserLocaleLambdaContinuation(conversationRepository, action)()
        is UserAction.GetProactiveMessage -> ActionResult.ProactiveMessageLoaded(
            runCatching { repository.getProactiveMessage(action.conversationId) }.toResult(),
        )
        is UserAction.MessageReceived -> receiveMessage(action)
        is UserAction.ActivityReceived -> ActionResult.ActivityReceived(
            action.activityEvent,
            repository.processActivityEventReceived(action.activityEvent),
        )
        else -> ActionResult.Unsupported
    }

    private suspend fun refreshUser(): ActionResult {
        // A throw from the refresh becomes a Failure. In that case user is null, and so are the
        // default conversation and the persisted conversation passed on.
        val result = runCatching { repository.refreshUser() }.toResult()
        val user = (result as? ConversationResult.Success)?.value
        // The default is the first conversation marked isDefault, otherwise the first one. For
        // example, [A, B marked default] picks B, while [A, C] with neither marked picks A.
        val default = user?.conversations?.firstOrNull { it.isDefault } ?: user?.conversations?.firstOrNull()
        return ActionResult.UserRefreshed(result, default?.let { repository.getPersistedConversation(it.id) })
    }

    /** The stored conversation (and a refresh of it follows), else the server's. */
    private suspend fun getConversation(conversationId: String?): ActionResult {
        val persisted = repository.getPersistedConversation(conversationId)
        val result = runCatching {
            // The server is asked only when nothing is stored. A null id with nothing stored fails
            // with ConversationNotFoundException, wrapped in a Failure.
            persisted ?: repository.getConversationRemotely(conversationId ?: throw ConversationNotFoundException())
        }.toResult()
        // shouldRefresh is true only for a stored conversation; one just fetched from the server
        // is not refreshed again.
        return ActionResult.ConversationLoaded(result, shouldRefresh = persisted != null)
    }

    private suspend fun refreshConversation(conversationId: String): ActionResult =
        ActionResult.ConversationRefreshed(runCatching { repository.refreshConversation(conversationId) }.toResult())

    /**
     * A message not yet in the conversation as pending is first prepared (its pending copy added);
     * the store then sends it again, and this time it goes to the server: sent, or marked failed.
     */
    private suspend fun sendMessage(action: UserAction.SendMessage): ActionResult {
        val conversation = repository.getPersistedConversation(action.conversationId)
        // A copy counts as pending only when its localId matches and its status is Pending. A
        // stored copy with the same localId that is Sent or Failed is not pending, so the message
        // is prepared again.
        val pending = conversation?.messages?.firstOrNull {
            it.localId == action.message.localId && it.status is MessageStatus.Pending
        }
        if (pending == null) {
            return try {
                // appendMessage returns the updated conversation. first() throws
                // NoSuchElementException if that conversation lacks the localId, and the catch
                // below turns this into a failed send.
                val prepared = repository.appendMessage(action.conversationId, action.message)
                    .messages.first { it.localId == action.message.localId }
                ActionResult.MessagePrepared(action.conversationId, prepared, metadataService.getMetadata())
            } catch (e: Exception) {
                // If preparing fails, no send happens; the caller gets the message marked Failed
                // with the exception.
                sendResult(action.conversationId, action.message.copy(status = MessageStatus.Failed(e)), ConversationResult.Failure(e))
            }
        }
        return try {
            // The second pass sends the stored pending copy, not action.message, so any fields set
            // while preparing are the ones that get sent.
            val sent = repository.sendMessageWithTimeout(action.conversationId, pending)
            sendResult(action.conversationId, sent, ConversationResult.Success(sent))
        } catch (e: Exception) {
            // A failed send reports the pending copy marked Failed, together with the conversation
            // read after the failure.
            sendResult(action.conversationId, pending.copy(status = MessageStatus.Failed(e)), ConversationResult.Failure(e))
        }
    }

    /** The message as the send left it, with its conversation as stored after it. */
    private suspend fun sendResult(conversationId: String, message: Message, result: ConversationResult<Message>) =
        ActionResult.MessageResult(conversationId, message, result, repository.getPersistedConversation(conversationId))

    /** A message from the channel; this user's own messages that are already here are not told again. */
    private suspend fun receiveMessage(action: UserAction.MessageReceived): ActionResult {
        val user = repository.inMemoryDataSource.getUser()
        val known = repository.getPersistedConversation(action.conversationId)
            ?.messages?.any { it.isSameMessage(action.message) } == true
        // A message is skipped only when both conditions hold: an equal message is already stored,
        // and its author is this user. For example, the channel's echo of the user's own sent
        // message gives Done, while a known message from someone else is still processed.
        if (known && action.message.author.id == user.id) return ActionResult.Done
        return try {
            // A conversation not yet stored is refreshed first. If the refresh already contains
            // the message, the result carries that conversation and repository.sendMessage is not
            // called.
            if (repository.getPersistedConversation(action.conversationId) == null) {
                // The refreshed conversation may already hold the message; it is still told as received.
                val refreshed = repository.refreshConversation(action.conversationId)
                if (refreshed.messages.any { it.isSameMessage(action.message) }) {
                    return ActionResult.MessageReceived(action.conversationId, action.message, refreshed)
                }
            }
            // Otherwise the message goes to repository.sendMessage, and the conversation it
            // returns goes into the result.
            val conversation = repository.sendMessage(action.conversationId, action.message)
            ActionResult.MessageReceived(action.conversationId, action.message, conversation)
        } catch (e: MessageAlreadyInConversationException) {
            // The repository's duplicate exception ends in Done, so no event is published. Other
            // exceptions propagate.
            ActionResult.Done
        }
    }
}

/**
 * Maps Kotlin's Result onto ConversationResult: the success value becomes Success, and any caught
 * throwable becomes Failure.
 */
private fun <T> Result<T>.toResult(): ConversationResult<T> =
    fold({ ConversationResult.Success(it) }, { ConversationResult.Failure(it) })
