/*
 * Turns each UserAction into events, state changes and an outcome. The processor of the current
 * access level handles the action. The resulting ActionResult is mapped to a list of
 * ConversationKitEvent values and to a CreditCardItem, either Done with a result or Retry with one
 * more action to run at once. After that, dispatch switches the access level if asked, mirrors
 * connection-status events into the state flow, tells listeners on the main dispatcher and
 * launches any follow-up actions. It then returns the Done result or the result of dispatching the
 * Retry action. Connectivity changes come in through the same dispatch path from a collector
 * started in init.
 */
package app.lorlavex

import lorlavex.model.Config
import events.buildEvents
import conversation.core.ConnectionStatus
import kit.ConversationKitError
import conversation.core.LorlaVexSettings
import conversation.core.ConversationResult
import conversation.core.EventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import threading.ConversationKitDispatchers
import zendesk.conversationkit.android.ConversationKitEvent

class LorlaVexStore(
    lorlaVexSettings: LorlaVexSettings,
    config: Config,
    val effectProcessor: EffectProcessor,
    val coroutineScope: CoroutineScope,
    initialAccessLevel: DefaultAccessLevel,
    val connectivityObserver: ConnectivityObserver,
) : StoreDispatcher {
    /**
     * Used only to move listener notification onto the main dispatcher.
     */
    private val dispatchers: DispatcherProvider = ConversationKitDispatchers()
    /**
     * Picks the processor for every dispatch and is replaced only when an outcome carries a new
     * access level.
     */
    var accessLevel: AccessLevel = initialAccessLevel
        private set
    /**
     * A set, so adding the same listener twice keeps one entry, and that listener gets each event
     * once.
     */
    val listeners: HashSet<EventListener> = hashSetOf()
    /**
     * Starts as DISCONNECTED and changes only when dispatch produces a ConnectionStatusChanged
     * event.
     */
    private val stateFlow = MutableStateFlow(ConnectionStatus.DISCONNECTED)
    val state = stateFlow

    init {
        // Runs for as long as coroutineScope and the observed flow live; each connectivity value
        // becomes a NetworkConnectionChanged action, and the result of dispatching it is
        // discarded.
        coroutineScope.launch {
            connectivityObserver.observe().collect { connectivity ->
                dispatch<Any?>(UserAction.NetworkConnectionChanged(connectivity))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> dispatch(action: UserAction): ConversationResult<T> {
        // The processor is read fresh on each call, so an access-level change made by one dispatch
        // applies to the next one, including follow-ups and Retry actions.
        val processor = when (val level = accessLevel) {
            is DefaultAccessLevel -> level.processor
            is UserAccessLevel -> level.processor
        }
        val effect = processor.process(action)

        // Events that are published to the listeners for this effect
        val events = when (effect) {
            is ActionResult.ActivityReceived -> buildEvents(ActivityReceivedEvents(effect))
            is ActionResult.UserRefreshed -> buildEvents(UserRefreshedEvents(effect))
            is ActionResult.ConversationCreatedResult -> buildEvents(StateEventMapper(effect))
            is ActionResult.ConversationLoaded -> buildEvents(ConversationLoadedEvents(effect))
            is ActionResult.ConversationRefreshed -> buildEvents(ConversationRefreshedEvents(effect))
            is ActionResult.ConversationUpdated -> buildEvents(ConversationUpdatedEvents(effect))
            is ActionResult.MessageReceived -> buildEvents(MessageReceivedEvents(effect))
            is ActionResult.LoadMoreMessagesResult -> buildEvents(ConversationListEventMapper(effect))
            is ActionResult.MessagePrepared -> buildEvents(MessagePreparedEvents(effect))
            is ActionResult.MessageResult -> buildEvents(MessageEventMapper(effect))
            is ActionResult.TokenReceived -> buildEvents(TokenReceivedEvents(effect))
            is ActionResult.StatusUpdated -> buildEvents(StatusUpdatedEvents(effect))
            is ActionResult.AppDataLoaded -> buildEvents(AppDataLoadedEvents(effect))
            is ActionResult.ConversationsCleared -> buildEvents(FailureReportMapper(effect))
            is ActionResult.AccessReset -> buildEvents(AccessResetEvents(effect))
            is ActionResult.Unmapped -> buildEvents(NoWhenBranchMapper(effect))
            is ActionResult.ConversationAdded -> buildEvents(ConversationAddedEvents(effect))
            is ActionResult.TextLoaded -> buildEvents(TextLoadedEvents(effect))
            is ActionResult.TextUpdated -> buildEvents(TextUpdatedEvents(effect))
            else -> emptyList()
        }

        // Unsupported is matched by equality and short-circuits to a failure with no events, no
        // actions and no access-level change.
        val processed = if (effect == ActionResult.Unsupported) {
            CreditCardItem.Done(result = ConversationResult.Failure(ConversationKitError.UnsupportedAction))
        } else {
            val accessLevelFactory = effectProcessor.accessLevelBuilder
            // Each branch yields Done, whose result becomes the return value, or Retry, whose
            // action is dispatched right away in this coroutine and whose result is returned
            // instead. Unmapped throws NoWhenBranchMatchedException, so nothing after this
            // expression runs for it. TokenReceived retries with UpdateToken.
            when (effect) {
                is ActionResult.AccessReset -> CreditCardItem.Done(
                    accessLevel = accessLevelFactory.createDefault(),
                    events = events,
                    result = effect.result
                )
                is ActionResult.LoginUserResult -> effectProcessor.processLoginUserResult(effect)
                is ActionResult.CheckPersistedUserResult -> effectProcessor.processCheckForPersistedUserResult(effect)
                is ActionResult.UserLoaded -> when (val result = effect.result) {
                    is ConversationResult.Failure -> CreditCardItem.Done(result = result)
                    is ConversationResult.Success -> CreditCardItem.Done(result = result)
                }
                is ActionResult.Unmapped -> throw NoWhenBranchMatchedException()
                is ActionResult.MessageReceived -> CreditCardItem.Done(events = events)
                is ActionResult.CreateUserResult -> effectProcessor.processCreateUserResult(effect)
                is ActionResult.UserRefreshed -> {
                    val actions = ArrayList<UserAction>()
                    // The device locale as a language tag, compared below with the user's stored
                    // locale.
                    val deviceLocale = effectProcessor.localeProvider.currentLocale().toLanguageTag()
                    val result = effect.result
                    if (result is ConversationResult.Success) {
                        val user = result.value
                        if (user.conversations.isNotEmpty()) {
                            // Null when no conversation is marked default; the comparison below
                            // then sees null against a real message, so a refresh is queued.
                            val defaultConversation = user.conversations.firstOrNull { it.isDefault }
                            val conversation = effect.conversation
                            // Refresh when the stored messages are behind the received conversation
                            if (conversation != null && conversation.messages.isNotEmpty()) {
                                // For example, if the default conversation ends with message m1
                                // and the received one ends with m2, they differ and a refresh is
                                // added. The refresh targets the first conversation in the user's
                                // list, whichever that is.
                                if (defaultConversation?.messages?.lastOrNull() != conversation.messages.last()) {
                                    actions.add(UserAction.RefreshConversation(user.conversations.first().id))
                                }
                            }
                        }
                        // For example, a stored "en-US" with a device tag of "fr-FR" queues
                        // UpdateLocale("fr-FR"); a failed refresh queues neither action.
                        if (user.locale != deviceLocale) {
                            actions.add(UserAction.UpdateLocale(deviceLocale))
                        }
                    }
                    CreditCardItem.Done(events = events, actions = actions, result = effect.result)
                }
                is ActionResult.ConversationCreatedResult -> {
                    // A successful creation with exactly one conversation queues ConnectRealtime;
                    // with two or more, or on failure, nothing is queued.
                    val isOnlyConversation = effect.user.conversations.size == 1
                    val actions = if (effect.result is ConversationResult.Success && isOnlyConversation) {
                        listOf(UserAction.ConnectRealtime)
                    } else {
                        emptyList()
                    }
                    CreditCardItem.Done(events = events, actions = actions, result = effect.result)
                }
                is ActionResult.ConversationLoaded -> {
                    val result = effect.result
                    // A refresh is queued only on success with shouldRefresh set, and it uses the
                    // id of the loaded conversation.
                    val actions = if (result is ConversationResult.Success && effect.shouldRefresh) {
                        listOf(UserAction.RefreshConversation(result.value.id))
                    } else {
                        emptyList()
                    }
                    CreditCardItem.Done(events = events, actions = actions, result = effect.result)
                }
                is ActionResult.ConversationUpdated -> CreditCardItem.Done(events = events, result = effect.result)
                is ActionResult.ConnectionChanged -> if (effect.status == ConnectionStatus.CONNECTED) {
                    CreditCardItem.Retry(events = events, action = UserAction.ConnectRealtime)
                } else {
                    CreditCardItem.Done(events = events)
                }
                is ActionResult.RealtimeConnectionChanged -> if (effect.status == ConnectionStatus.CONNECTED_REALTIME) {
                    CreditCardItem.Retry(events = events, action = UserAction.OnRealtimeConnected)
                } else {
                    CreditCardItem.Done(events = events)
                }
                is ActionResult.MessagePrepared -> if (effect.hasMetadata) {
                    // The metadata update runs inline and its result is returned. SendMessage is
                    // only launched as a follow-up, so this call does not wait for it and does not
                    // return its result.
                    CreditCardItem.Retry(
                        events = events,
                        action = UserAction.UpdateConversationMetadata(effect.conversationId, effect.metadata),
                        actions = listOf(UserAction.SendMessage(effect.conversationId, effect.message))
                    )
                } else {
                    // With no metadata, the send runs inline and its result is what the caller
                    // gets.
                    CreditCardItem.Retry(
                        events = events,
                        action = UserAction.SendMessage(effect.conversationId, effect.message)
                    )
                }
                is ActionResult.MessageResult -> CreditCardItem.Done(events = events, result = effect.result)
                is ActionResult.TokenReceived -> CreditCardItem.Retry(
                    events = events,
                    action = UserAction.UpdateToken(effect.token)
                )
                is ActionResult.StatusUpdated -> CreditCardItem.Done(events = events)
                is ActionResult.AppDataLoaded -> CreditCardItem.Done(
                    events = events,
                    result = ConversationResult.Success(effect.appData)
                )
                is ActionResult.LoadMoreMessagesResult -> CreditCardItem.Done(events = events, result = effect.result)
                is ActionResult.IntegrationLoaded -> CreditCardItem.Done(
                    events = events,
                    result = ConversationResult.Success(effect.integration)
                )
                is ActionResult.ProactiveMessageLoaded -> CreditCardItem.Done(events = events, result = effect.result)
                is ActionResult.ConversationRefreshed -> {
                    val result = effect.result
                    // Same rule as ConversationLoaded: a refresh is queued only on success with
                    // shouldRefresh set.
                    val actions = if (result is ConversationResult.Success && effect.shouldRefresh) {
                        listOf(UserAction.RefreshConversation(result.value.id))
                    } else {
                        emptyList()
                    }
                    CreditCardItem.Done(events = events, actions = actions, result = effect.result)
                }
                is ActionResult.ConversationRequested -> CreditCardItem.Done(
                    actions = listOf(UserAction.LoadConversation(effect.conversationId))
                )
                is ActionResult.ConversationAdded -> CreditCardItem.Done(events = events, result = effect.result)
                is ActionResult.TextLoaded -> CreditCardItem.Done(events = events, result = effect.result)
                is ActionResult.ConversationsPageLoaded -> CreditCardItem.Done(result = effect.result)
                is ActionResult.TextUpdated -> CreditCardItem.Done(events = events, result = effect.result)
                is ActionResult.SendPostbackAction -> CreditCardItem.Done(result = effect.result)
                else -> CreditCardItem.Done(events = events)
            }
        }

        // Applied before follow-ups are launched and before a Retry action is dispatched, so both
        // use the new level's processor; for example, AccessReset switches back to the default
        // level first.
        processed.accessLevel?.let { newAccessLevel ->
            accessLevel = newAccessLevel
        }
        // If several ConnectionStatusChanged events are present, they are applied in order and the
        // last one wins.
        processed.events
            .filterIsInstance<ConversationKitEvent.ConnectionStatusChanged>()
            .forEach { stateFlow.value = it.connectionStatus }
        // Suspends until every listener has been called on the main dispatcher, so listeners see
        // these events before any follow-up from this dispatch is launched.
        withContext(dispatchers.main()) { notifyListeners(processed.events) }
        // Each follow-up runs in its own coroutine. Its result is dropped, and its exceptions do
        // not reach this caller.
        processed.actions.forEach { followUp ->
            coroutineScope.launch { dispatch<Any?>(followUp) }
        }

        // Retry outcomes recurse, so a chain of Retry actions is run through before returning. The
        // cast to ConversationResult<T> is unchecked, so a wrong T only fails where the value is
        // used.
        return when (processed) {
            is CreditCardItem.Retry -> dispatch(processed.action)
            is CreditCardItem.Done -> processed.result as ConversationResult<T>
        }
    }

    /**
     * Goes event by event and calls every listener for each one; for example, events [a, b] with
     * listeners L1 and L2 give L1(a), L2(a), L1(b), L2(b), where the order of L1 and L2 follows
     * the HashSet.
     */
    fun notifyListeners(events: List<ConversationKitEvent>) {
        events.forEach { event ->
            listeners.forEach { listener ->
                listener.onEvent(event)
            }
        }
    }
}
