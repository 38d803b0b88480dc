/*
 * Keeps the screen's ConversationScreenState in one MutableStateFlow, changed only through copy
 * updates. After each change to the conversation, typing or load-more status it rebuilds the
 * message log with messageLogEntryMapper. Actions arrive through dispatchAction. Sending shows a
 * Pending message at once, then replaces it (matched by id or local id) with the server's message
 * or a Failed copy. Client events for the shown conversation update the same log. The listener
 * added in init is removed in onCleared, and the first load is started from init.
 */
package app.conversation2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import conversation.core.ConversationResult
import conversation.core.EventListener
import feature.flags.FeatureFlagManager
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lorlavex.model.ActivityData
import messaging.NewMessagesDividerHandler
import messaging.UploadFileResourceProvider
import messaging.VisibleScreenTracker
import settings.MessagingSettings
import ui.messages.LoadMoreStatus
import ui.messages.TypingUser
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.model.ActorType
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

/**
 * The conversation screen's state and what its actions do, on the messaging client of
 * [conversationRepository]: the conversation and its message log, sending (text, form answers,
 * postbacks, activities), retrying, older messages, the draft, typing and the connection.
 */
class ConversationScreenViewModel(
    val messagingSettings: MessagingSettings,
    val messageLogEntryMapper: MessageLogEntryMapper,
    val newMessagesDividerHandler: NewMessagesDividerHandler,
    val savedStateHandle: SavedStateHandle,
    val visibleScreenTracker: VisibleScreenTracker,
    val sdkCoroutineScope: CoroutineScope,
    private val conversationId: String?,
    val featureFlagManager: FeatureFlagManager,
    val uploadFileResourceProvider: UploadFileResourceProvider,
    val conversationRepository: ConversationScreenRepository,
) : ViewModel() {

    val state = MutableStateFlow(ConversationScreenState(status = RequestStatus.LOADING))

    /** The states the screen renders, one for each change. */
    val events: StateFlow<ConversationScreenState> = state

    /**
     * Kept in a field so that onCleared can remove this same instance.
     */
    private val eventListener = EventListener { event -> onClientEvent(event) }

    init {
        conversationRepository.lorlaVex.addEventListener(eventListener)
        viewModelScope.launch {
            conversationRepository.lorlaVex.connectionStatus.collect { status ->
                state.update { it.copy(connectionStatus = status) }
            }
        }
        // Runs after the listener and the status collector are in place; onClientEvent drops
        // events that arrive before a conversation is loaded.
        dispatchAction(ConversationAction.LoadInitialMessages)
    }

    /** The id of the conversation shown, once it is known. */
    fun getConversationId(): String? = state.value.conversation?.id ?: conversationId

    /** The id of the conversation shown, waiting until it is known. */
    suspend fun awaitConversationId(): String = state.mapNotNull { getConversationId() }.first()

    internal fun dispatchAction(action: ConversationAction) {
        when (action) {
            is ConversationAction.SendTextMessage -> {
                // An empty metadata map is sent as null, and the draft is cleared both in storage
                // and in the state's composer text before sending.
                val message = newMessage(MessageContent.Text(action.textMessage), action.metadata.ifEmpty { null }, action.payload)
                saveDraft(action.conversationId, "")
                send(action.conversationId, message)
            }
            is ConversationAction.ResendFailedMessage ->
                send(action.conversationId, action.failedMessage.copy(status = MessageStatus.Pending()))
            is ConversationAction.SendFormResponse -> {
                val form = action.formMessageContainer.message
                // The form's stored answers are removed under its formId, falling back to the
                // message id when the content is not a Form.
                conversationRepository.removeStoredForm(action.conversationId, (form.content as? MessageContent.Form)?.formId ?: form.id)
                send(action.conversationId, newMessage(MessageContent.FormResponse(form.id, action.fields), null, null))
            }
            is ConversationAction.SendPostbackMessage -> viewModelScope.launch {
                // The postback moves to LOADING, then to SUCCESS or FAILED, and only the FAILED
                // update carries the button text.
                UpdatePostbackStatusContinuation(this@ConversationScreenViewModel, action.actionId, LoadState.LOADING, null).invoke()
                // Exceptions from sendPostback are caught here, so a failure only changes the
                // postback status and never ends the coroutine with an error.
                val failure = runCatching { conversationRepository.lorlaVex.sendPostback(action.conversationId, action.actionId) }.exceptionOrNull()
                if (failure == null) {
                    UpdatePostbackStatusContinuation(this@ConversationScreenViewModel, action.actionId, LoadState.SUCCESS, null).invoke()
                } else {
                    UpdatePostbackStatusContinuation(this@ConversationScreenViewModel, action.actionId, LoadState.FAILED, action.text).invoke()
                }
            }
            // An activity that can't be sent (typing, read) is dropped; nothing waits for it.
            is ConversationAction.SendActivityData -> sdkCoroutineScope.launch {
                // Runs outside viewModelScope, so clearing the view model does not cancel it.
                runCatching { conversationRepository.lorlaVex.sendActivityData(action.activityData, action.conversationId) }
            }
            is ConversationAction.PersistComposerText -> saveDraft(action.conversationId, action.composerText)
            is ConversationAction.LoadMoreMessages -> viewModelScope.launch { loadMoreMessages(action.beforeTimestamp) }
            ConversationAction.LoadInitialMessages -> viewModelScope.launch { refreshConversation(true) }
            ConversationAction.ReopenConversation, ConversationAction.RetryConnection ->
                viewModelScope.launch {
                    // Only reopening unblocks the composer; a connection retry leaves
                    // blockChatInput as it was, and neither shows the loading status.
                    if (action == ConversationAction.ReopenConversation) state.update { it.copy(blockChatInput = false) }
                    refreshConversation(false)
                }
            ConversationAction.ConversationClosed -> state.update { it.copy(blockChatInput = true) }
            // Does nothing while no conversation id is known, either from the state or from the
            // constructor.
            ConversationAction.ClearComposer -> getConversationId()?.let { saveDraft(it, "") }
            ConversationAction.DismissBanner -> state.update { it.copy(showPostbackErrorBanner = false) }
            ConversationAction.ScrollToLatest -> state.update { it.copy(scrollToTheBottom = true, shouldSeeLatestViewVisible = false) }
            // The divider is removed before the rebuild, so the new log has no new-messages line;
            // then the read activity is sent for the same id.
            ConversationAction.MarkAllRead -> getConversationId()?.let { id ->
                newMessagesDividerHandler.remove(id)
                rebuildLog()
                dispatchAction(ConversationAction.SendActivityData(ActivityData.CONVERSATION_READ, id))
            }
            // Each picked file goes into the log and then to the server as its own file message.
            is ConversationAction.UploadFiles -> action.uploads.forEach { file ->
                val message = newMessage(MessageContent.FileUpload(file.uri, file.name, file.size, file.mimeType), null, null)
                // Each upload is shown as Pending before its coroutine starts, so it appears in
                // the log while UploadFilesCoroutine runs.
                upsert(message)
                viewModelScope.launch { UploadFilesCoroutine(this@ConversationScreenViewModel, message, action.conversationId)() }
            }
            else -> Unit
        }
    }

    /** Loads the conversation again; [showLoading] shows the loading indicator meanwhile. */
    suspend fun refreshConversation(showLoading: Boolean) {
        if (showLoading) state.update { it.copy(status = RequestStatus.LOADING) }
        val lorlaVex = conversationRepository.lorlaVex
        // With no conversation id given, defaultConversation picks or creates one. The constructor
        // id never changes, so each refresh without it repeats that choice.
        val result = conversationId?.let { lorlaVex.getConversation(it) } ?: defaultConversation()
        when (result) {
            is ConversationResult.Success -> {
                val conversation = result.value
                // The user's last-read time goes to the divider handler before the log is rebuilt
                // below.
                conversation.user?.lastRead?.let { newMessagesDividerHandler.add(conversation.id, it) }
                val draft = conversationRepository.getDraft(conversation.id)
                state.update {
                    it.copy(
                        conversation = conversation,
                        title = conversation.displayName.orEmpty(),
                        description = conversation.description.orEmpty(),
                        toolbarImageUrl = conversation.iconUrl.orEmpty(),
                        composerText = draft,
                        initialText = draft,
                        mapOfDisplayedForms = conversationRepository.getDisplayedForms(conversation.id),
                        status = RequestStatus.SUCCESS,
                    )
                }
                rebuildLog()
            }
            is ConversationResult.Failure -> state.update { it.copy(status = RequestStatus.FAILED) }
        }
    }

    /** Loads the messages before [beforeTimestamp] (epoch seconds), or before the oldest one shown when null. */
    suspend fun loadMoreMessages(beforeTimestamp: Double?) {
        val conversation = state.value.conversation ?: return
        // Returns at once when the conversation has no more messages or a load is already running,
        // so a second request during a load does nothing.
        if (!conversation.hasMoreMessages || state.value.loadMoreStatus == LoadMoreStatus.LOADING) return
        // Without a timestamp, the oldest shown message's beforeTimestamp is used; with an empty
        // log nothing is loaded.
        val before = beforeTimestamp ?: conversation.messages.firstOrNull()?.beforeTimestamp ?: return
        state.update { it.copy(loadMoreStatus = LoadMoreStatus.LOADING) }
        // Rebuilt here so the log shows the LOADING status while the request runs.
        rebuildLog()
        when (val result = conversationRepository.lorlaVex.loadMoreMessages(conversation.id, before)) {
            is ConversationResult.Success -> {
                // Messages already in the log are skipped by id, and the merged list is sorted by
                // beforeTimestamp. For example, a page returning ids 1 and 2 while 2 is shown adds
                // only 1, placed by time. An empty page sets hasMoreMessages to false, which stops
                // further loads.
                updateConversation { current ->
                    val known = current.messages.map { it.id }.toSet()
                    current.copy(
                        messages = (result.value.filter { it.id !in known } + current.messages).sortedBy { it.beforeTimestamp },
                        hasMoreMessages = result.value.isNotEmpty(),
                    )
                }
                state.update { it.copy(loadMoreStatus = LoadMoreStatus.NONE) }
            }
            is ConversationResult.Failure -> state.update { it.copy(loadMoreStatus = LoadMoreStatus.FAILED) }
        }
        // Rebuilt after both outcomes so the log no longer shows the LOADING status.
        rebuildLog()
    }

    private suspend fun defaultConversation(): ConversationResult<Conversation> {
        val lorlaVex = conversationRepository.lorlaVex
        // Takes the conversation flagged isDefault among the PAGE_SIZE (10) requested, else the
        // first one. If listing fails or returns none, a new conversation is created.
        val conversations = lorlaVex.getConversations(PAGE_SIZE)
        val existing = (conversations as? ConversationResult.Success)?.value?.conversations
            ?.let { list -> list.firstOrNull { it.isDefault } ?: list.firstOrNull() }
        return existing?.let { lorlaVex.getConversation(it.id) } ?: lorlaVex.createConversation(null)
    }

    private fun newMessage(content: MessageContent, metadata: Map<String, Any>?, payload: String?): Message {
        val now = LocalDateTime.now()
        // The time in epoch seconds for the device's zone; for example, 10:00:00 local time at
        // UTC+2 gives the epoch second of 08:00:00 UTC.
        val epochSeconds = now.atZone(ZoneId.systemDefault()).toEpochSecond().toDouble()
        // Each new message gets a random UUID id, a USER author and Pending status, and it shows
        // as sending until it is replaced.
        return Message(UUID.randomUUID().toString(), Author(type = ActorType.USER), MessageStatus.Pending(), now, now, epochSeconds, content, metadata, payload = payload)
    }

    private fun send(conversationId: String, message: Message) {
        // Upserted before the request so the message appears at once, even if sending later fails.
        upsert(message)
        viewModelScope.launch {
            val result = runCatching { conversationRepository.lorlaVex.sendMessage(conversationId, message) }
            // A Success whose value is not a Message leaves the pending copy in place. A thrown
            // exception or any other result marks the message Failed, with the exception as cause;
            // the cause is null when nothing was thrown.
            when (val sent = result.getOrNull()) {
                is ConversationResult.Success<*> -> (sent.value as? Message)?.let { upsert(it) }
                is ConversationResult.Failure -> upsert(message.copy(status = MessageStatus.Failed(sent.cause)))
                else -> upsert(message.copy(status = MessageStatus.Failed(result.exceptionOrNull())))
            }
        }
    }

    private fun saveDraft(conversationId: String, text: String) {
        conversationRepository.saveDraft(conversationId, text)
        state.update { it.copy(composerText = text) }
    }

    /** Puts [message] in the log: in place of the one with its id or local id, else last. */
    private fun upsert(message: Message) {
        updateConversation { conversation ->
            val index = conversation.messages.indexOfFirst { it.id == message.id || it.localId == message.localId }
            val messages = conversation.messages.toMutableList()
            if (index >= 0) messages[index] = message else messages += message
            conversation.copy(messages = messages)
        }
        // Every upsert, including incoming messages, asks the screen to scroll to the bottom.
        state.update { it.copy(scrollToTheBottom = true) }
        rebuildLog()
    }

    private fun updateConversation(change: (Conversation) -> Conversation) {
        // With no conversation loaded, the change is skipped and the state stays the same.
        state.update { current -> current.conversation?.let { current.copy(conversation = change(it)) } ?: current }
    }

    private fun rebuildLog() {
        val current = state.value
        val conversation = current.conversation ?: return
        val log = messageLogEntryMapper.map(
            conversation,
            newMessagesDividerHandler.dividerFor(conversation.id),
            current.typingUser,
            current.loadMoreStatus,
            current.mapOfDisplayedPostbackStatuses,
        )
        state.update { it.copy(messageLog = log) }
    }

    private fun onClientEvent(event: ConversationKitEvent) {
        // Events that arrive before a conversation is loaded are dropped, and those for other
        // conversations are ignored below.
        val shownId = state.value.conversation?.id ?: return
        when (event) {
            is ConversationKitEvent.MessageReceived -> if (event.conversationId == shownId) upsert(event.message)
            is ConversationKitEvent.MessageUpdated -> if (event.conversationId == shownId) upsert(event.message)
            is ConversationKitEvent.ActivityEventReceived -> {
                val activity = event.activityEvent
                // The user's own activity is ignored. Only other actors' typing start and stop
                // change typingUser, and any other activity returns without a rebuild.
                if (activity.conversationId != shownId || activity.role == ActorType.USER) return
                val typing = when (activity.activityData) {
                    ActivityData.TYPING_START -> TypingUser.User(activity.userAvatarUrl)
                    ActivityData.TYPING_STOP -> TypingUser.Nobody
                    else -> return
                }
                state.update { it.copy(typingUser = typing) }
                rebuildLog()
            }
            else -> Unit
        }
    }

    /**
     * Removes the listener added in init, so the client no longer calls into a cleared view model.
     */
    override fun onCleared() {
        conversationRepository.lorlaVex.removeEventListener(eventListener)
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
