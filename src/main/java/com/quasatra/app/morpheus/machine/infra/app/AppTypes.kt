/*
 * Holds the app-level machine: the context it fills while setting up, its states, a wrapper that
 * builds and starts it, and the handlers for each state. Initializing subscribes and takes any
 * stored config. Checking either builds the app from that config and reaches Ready, or moves to
 * Fetching. Fetching waits for a done or error event, and Retry leaves Failure. The helpers below
 * subscribe the machine, publish READY and build log texts.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.DCMachineContext
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.model.AppEvent
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/** What the app machine holds: its init config, init actions, processor units, subscribers and scaffold. */
class AppContext(
    override val id: String,
    override val appGlobal: AppGlobal,
) : DCMachineContext {
    /**
     * Null until it is set from the store or from a fetch answer; while it is null, Checking sends
     * the machine to Fetching.
     */
    var config: DCReadInitConfigTypeRaw? = null
    var initActions: List<DCActionRaw> = emptyList()
    /**
     * Processor units by processor id, the key spawnProcessorUnit uses to skip ids that already
     * have a unit.
     */
    val processorUnitRefs: MutableMap<String, DCStateMachine<*, *>> = mutableMapOf()
    /**
     * A var so it can be replaced by the map getSubscriberMap returns, which keeps the given jobs
     * and adds new ones.
     */
    var subscriberJobRefs: MutableMap<String, Job> = mutableMapOf()
    var scaffoldRef: ScaffoldMachine? = null
}

sealed class AppState {
    object Initializing : AppState()
    object Checking : AppState()
    object Fetching : AppState()
    data class Failure(val error: ErrorInfo) : AppState()
    object Ready : AppState()
}

/** A running app machine and its context. */
class AppMachine(val context: AppContext, val machine: AppStateMachine) {
    /**
     * Follows the state the started machine emits; before the first emission it holds the initial
     * state.
     */
    val state: StateFlow<AppState> get() = machine.currentState

    fun stop() = machine.stop()

    companion object {
        // Builds the machine in Initializing and starts it at once in the given scope, the app
        // scope by default.
        fun create(context: AppContext, scope: CoroutineScope = appScope): AppMachine =
            AppMachine(context, AppStateMachine(context, scope, AppState.Initializing).also { it.start(scope) })
    }
}

/** On entering: the machine listens, the injected start actions run, a stored init config is taken. */
internal fun AppStateMachine.initializingHandler(block: InStateBuilderBlock<AppState.Initializing, AppState, AppEvent>) {
    // The subscriber is set up first so the machine listens before anything it starts can publish;
    // the stored config is taken before the move to Checking, which reads context.config.
    block.onEnter { state ->
        setupEventSubscriber(context.appGlobal.eventEmitter)
        runInjectInitActions()
        setConfigFromStore()
        state.override { AppState.Checking }
    }
}

/**
 * With an init config the app is set up from it (data store, globals, processor units, subscribers,
 * init actions, scaffold) and ready; without one it fetches it.
 */
internal fun AppStateMachine.checkingHandler(block: InStateBuilderBlock<AppState.Checking, AppState, AppEvent>) {
    block.onEnter { state ->
        val config = context.config ?: return@onEnter state.override { AppState.Fetching }
        // Order matters: units and subscribers exist before the init actions run, so their events
        // find listeners; actions are set, then counted with the data store, then run; the
        // scaffold comes last.
        updateDataStore(config)
        updateAppGlobal(config)
        spawnProcessorUnit(config)
        spawnSubscriber(config)
        setInitActions(config)
        addDataStoreWaitingInitAction()
        runInitActions()
        spawnScaffold(config)
        state.override { AppState.Ready }
    }
}

/** Fetches the init config; its answer sets the config (then checked again), a failure fails. */
internal fun AppStateMachine.fetchingHandler(block: InStateBuilderBlock<AppState.Fetching, AppState, AppEvent>) {
    block.onEnter { state ->
        publishFetching()
        runInjectedFetchBeforeActions()
        getInitConfig()
        // Stays in Fetching; only the GetInitConfigDone and GetInitConfigError handlers below
        // leave this state.
        state.noChange()
    }
    block.on<AppEvent.GetInitConfigDone> { event, state ->
        runInjectedFetchAfterActions(event)
        // The config is set before Checking is entered; if it were still null there, Checking
        // would go back to Fetching and fetch again.
        setConfigByRequest(event)
        state.override { AppState.Checking }
    }
    block.on<AppEvent.GetInitConfigError> { event, state ->
        runInjectedFetchErrorActions(event)
        state.override { AppState.Failure(event.error) }
    }
}

/** A failed app fetches again on RETRY. */
internal fun InStateBuilderBlock<AppState.Failure, AppState, AppEvent>.failureHandler() {
    // Re-entering Fetching runs its onEnter again, so Retry repeats the fetch; no other event
    // leaves Failure.
    on<AppEvent.Retry> { _, state -> state.override { AppState.Fetching } }
}

/** A ready app tells its channel so. */
internal fun AppStateMachine.readyHandler(block: InStateBuilderBlock<AppState.Ready, AppState, AppEvent>) {
    // Only publishes; Ready has no event handlers here, so the app stays Ready.
    block.onEnter { state ->
        publishReady()
        state.noChange()
    }
}

/**
 * Throws DCApiException carrying the status on a non-success answer, e.g. a 503 answer gives
 * status 503.
 */
internal suspend fun AppStateMachine.initConfigTask(): DCReadInitConfigTypeRaw = context.appGlobal.infraService.getInitConfig()

/** The app's own channel (its global id) and the app-wide "global" channel feed the machine. */
internal suspend fun AppStateMachine.subscribeWithChannel(eventEmitter: IEventEmitter) = subscribeBus(eventEmitter, channelName)

/**
 * subscribeBus records each channel with its emitter, so stop unsubscribes both this channel and
 * the app's own; each call suspends while subscribed.
 */
internal suspend fun AppStateMachine.subscribeEvents(eventEmitter: IEventEmitter) = subscribeBus(eventEmitter, "global")

internal suspend fun AppStateMachine.eventHandle(event: EventPayload) = dispatchEvent(event)

internal fun AppStateMachine.publishReadyData(): EventPayload = EventPayload("READY")

/**
 * READY goes on the app's own channel, not on global, so only listeners of that channel get it.
 */
internal suspend fun AppStateMachine.publishDataHandle() = context.appGlobal.eventEmitter.publish(channelName, publishReadyData())

/**
 * Log texts: those with the context id name the machine instance; the ones ending in "no ..." name
 * what a setup step lacked.
 */
internal fun AppStateMachine.eventLog(event: EventPayload) = "[KERNEL] AppMachine (${context.id}) eventListener $event"
internal fun AppStateMachine.initConfigLog(done: DCReadInitConfigTypeRaw) = "[KERNEL] AppMachine (${context.id}) init config $done"
internal fun AppStateMachine.publishReadyLog() = "[KERNEL] AppMachine (${context.id}) publishReady"
internal fun AppStateMachine.updateDataStoreStart() = "[KERNEL] AppMachine (${context.id}) updateDataStore"
internal fun AppStateMachine.spawnProcessorUnitStart() = "[KERNEL] AppMachine (${context.id}) spawnProcessorUnit"
internal fun AppStateMachine.spawnProcessorUnitNoConfig() = "[KERNEL] AppMachine spawnProcessorUnit: no init config"
internal fun AppStateMachine.spawnProcessorUnitNoTheme() = "[KERNEL] AppMachine spawnProcessorUnit: no theme"
internal fun AppStateMachine.spawnProcessorUnitNoPreload() = "[KERNEL] AppMachine spawnProcessorUnit: no preload"
internal fun AppStateMachine.setInitActionsStart() = "[KERNEL] AppMachine (${context.id}) setInitActions"
internal fun AppStateMachine.setInitActionsNoConfig() = "[KERNEL] AppMachine setInitActions: no init config"
internal fun AppStateMachine.setInitActionsNoPreload() = "[KERNEL] AppMachine setInitActions: no preload"
internal fun AppStateMachine.updateAppGlobalStart() = "[KERNEL] AppMachine (${context.id}) updateAppGlobal"
internal fun AppStateMachine.spawnScaffoldStart() = "[KERNEL] AppMachine (${context.id}) spawnScaffold"
internal fun AppStateMachine.spawnScaffoldNoTheme() = "[KERNEL] AppMachine spawnScaffold: no theme"
internal fun AppStateMachine.spawnSubscriberStart() = "[KERNEL] AppMachine (${context.id}) spawnSubscriber"
internal fun AppStateMachine.spawnSubscriberNoConfig() = "[KERNEL] AppMachine spawnSubscriber: no init config"
internal fun AppStateMachine.spawnSubscriberNoTheme() = "[KERNEL] AppMachine spawnSubscriber: no theme"
internal fun AppStateMachine.spawnSubscriberNoPreload() = "[KERNEL] AppMachine spawnSubscriber: no preload"
internal fun AppStateMachine.spawnSubscriberDone() = "[KERNEL] AppMachine (${context.id}) spawnSubscriber done"
