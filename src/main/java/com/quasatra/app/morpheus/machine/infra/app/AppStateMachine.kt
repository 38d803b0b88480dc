/*
 * Runs the app-level startup state machine: the init block registers a handler for each AppState,
 * and the public methods are the steps those handlers can call. Incoming bus payloads reach the
 * listener, are handled on the coroutine scope, and are turned into AppEvents by dispatchEvent
 * before being fed to dispatch. getInitConfig fetches the config in the background and reports
 * back only by dispatching GetInitConfigDone or GetInitConfigError. The other methods copy parts
 * of the config into the shared state held by context and context.appGlobal: config store, data
 * store, processor units, init actions, scaffold and subscribers.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.addDataStoreWaitingInitAction
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldType
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.model.AppEvent
import com.quasatra.app.morpheus.model.AppEvent.GetInitConfigDone
import com.quasatra.app.morpheus.model.AppEvent.GetInitConfigError
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * All coroutines this machine starts run on scope, which defaults to appScope.
 */
class AppStateMachine(
    val context: AppContext,
    private val scope: CoroutineScope = appScope,
    initialState: AppState
) : DCStateMachine<AppState, AppEvent>(initialState) {

    /**
     * Kept as one field so that clearEventSubscriber can hand this same listener instance to
     * unsubscribeWithChannel. The listener logs synchronously, then handles the event in a new
     * coroutine so the emitter is not blocked.
     */
    private val eventListener: (EventPayload) -> Unit = { event: EventPayload ->
        DCLogger.log(LogLevel.Info) { eventLog(event) }
        scope.launch {
            eventHandle(event)
        }
    }

    /**
     * The argument is never read; each call just launches publishDataHandle on scope.
     */
    private val publishData: (Any) -> Unit = {
        scope.launch {
            publishDataHandle()
        }
    }

    init {
        // Each state's handler gets the state-scoped receiver as this, except failureHandler,
        // which takes no argument.
        spec {
            inState<AppState.Initializing> { initializingHandler(this) }
            inState<AppState.Checking> { checkingHandler(this) }
            inState<AppState.Fetching> { fetchingHandler(this) }
            inState<AppState.Failure> { failureHandler() }
            inState<AppState.Ready> { readyHandler(this) }
        }
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        // The channel subscription is made only for a non-blank channel name, while
        // subscribeEvents is always started; the two run in separate coroutines with no ordering
        // between them.
        if (getChannelName().isNotBlank()) {
            scope.launch {
                subscribeWithChannel(eventEmitter)
            }
        }
        scope.launch {
            subscribeEvents(eventEmitter)
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] AppMachine (${context.id}) dispatchEvent EventPayload =  $event" }
        // Payloads that createAppEvent cannot map, returning null, are dropped without dispatch.
        val ev = DCEventUtils.createAppEvent(event)
        if (ev != null) {
            dispatchEvent(ev)
        }
    }

    override suspend fun dispatchEvent(event: AppEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] AppMachine (${context.id}) dispatchEvent $event" }
        this.dispatch(event)
    }

    override fun clearEventSubscriber() {
        // Pairs with setupEventSubscriber; it passes the same listener field that the subscription
        // path relies on.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(getChannelName(), eventListener)
    }

    /**
     * The channel is the appGlobal id, so every machine sharing this appGlobal listens on one
     * channel.
     */
    override val channelName: String get() {
        return context.appGlobal.id
    }

    /**
     * init config from local store
     */
    fun setConfigFromStore() {
        // Replaces context.config with whatever the config store holds, before any network fetch.
        context.config = context.appGlobal.configStore.getInitConfig()
    }

    suspend fun getInitConfig() {
        try {
            // launch returns at once, so getInitConfig finishes before the fetch does, and the
            // catch below only sees failures from starting the coroutine; exceptions inside the
            // block are routed to this handler.
            scope.launch(CoroutineExceptionHandler { _, exception ->
                scope.launch {
                    // The handler receives a Throwable, so it is wrapped in Exception to fit
                    // fromDCApi, and dispatch runs in a fresh coroutine.
                    dispatch(GetInitConfigError(ErrorInfo.fromDCApi(ErrorEndpointItem.InitConfig, Exception(exception))))
                }
            }) {
                // The deferred is awaited immediately, so the done event is dispatched only after
                // initConfigTask has returned.
                val deferred = async {
                    val config = initConfigTask()

                    config
                }

                val done = deferred.await()
                DCLogger.log(LogLevel.Verbose) { initConfigLog(done) }

                dispatch(
                    GetInitConfigDone(done)
                )
            }

        } catch (e: Exception) {
            dispatch(GetInitConfigError(ErrorInfo.fromDCApi(ErrorEndpointItem.InitConfig, e)))
            return
        }
    }

    fun publishFetching() {
        // Marks this app id as waiting in the config store; publishReady removes the same id.
        context.appGlobal.configStore.addWaitingItem(context.id)
    }

    fun publishReady() {
        DCLogger.log(LogLevel.Verbose) { publishReadyLog() }
        // The waiting entry is cleared before the ready data is published.
        context.appGlobal.configStore.removeWaitingItem(context.id)
        publishData { publishReadyData() }
    }

    fun updateDataStore(config: DCReadInitConfigTypeRaw?) {

        DCLogger.log(LogLevel.Verbose) { updateDataStoreStart() }

        // theme.globalVar is stored under key "globalVar" only when it is non-null; otherwise the
        // previous value is kept.
        config?.theme?.let {
            val globalVar = it.globalVar
            if (globalVar != null) {
                context.appGlobal.innerDataStore.setData("globalVar", globalVar)
            }
        }

        config?.workspace?.let {
            val domain = it.domain

            // Only the first domain is stored; for domain ["a", "b"] the key "domain" gets "a",
            // and an empty or null list writes nothing.
            if (domain != null && domain.isNotEmpty()) {
                context.appGlobal.innerDataStore.setData("domain", domain[0])
            }
        }
    }

    fun setConfigByRequest(done: GetInitConfigDone) {
        // Writing to the store as well as context means a later setConfigFromStore returns this
        // fetched config.
        context.appGlobal.configStore.setInitConfig(done.data)
        context.config = done.data
    }

    fun addDataStoreWaitingInitAction() {
        addDataStoreWaitingInitAction(context, context.initActions)
    }

    suspend fun spawnProcessorUnit(initConfig: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { spawnProcessorUnitStart() }
        // The config, theme and preload checks each return early, leaving
        // context.processorUnitRefs unchanged.
        if (initConfig == null) {
            DCLogger.log(LogLevel.Verbose) { spawnProcessorUnitNoConfig() }
            return
        }

        if (initConfig.theme == null) {
            DCLogger.log(LogLevel.Verbose) { spawnProcessorUnitNoTheme() }
            return
        }

        val preload = initConfig.theme.preload
        if (preload == null) {
            DCLogger.log(LogLevel.Verbose) { spawnProcessorUnitNoPreload() }
            return
        }

        val deps = initConfig.deps

        // Existing refs are passed in, and the returned refs are merged back by id, so a returned
        // unit replaces any entry with the same id.
        val processorUnitRefs = spawnProcessorUnit(
            context = context,
            preload = preload,
            deps = deps,
            parentId = "global",
            processorUnitRefs = context.processorUnitRefs,
            initMachine = "AppMachine"
        )

        processorUnitRefs.forEach {
            context.processorUnitRefs[it.id] = it.unit
        }
    }

    /**
     * With no config or preload, the previous context.initActions stays in place.
     */
    fun setInitActions(initConfig: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { setInitActionsStart() }
        if (initConfig == null) {
            DCLogger.log(LogLevel.Verbose) { setInitActionsNoConfig() }
            return
        }
        val preload = initConfig.theme?.preload
        if (preload == null) {
            DCLogger.log(LogLevel.Verbose) { setInitActionsNoPreload() }
            return
        }

        val deps = initConfig.deps

        // runInitActions and addDataStoreWaitingInitAction both read context.initActions, so this
        // must run before them to act on the new config.
        context.initActions = getInitActions(
            context = context,
            preload = preload,
            deps = deps,
            initMachine = "AppMachine",
        )
    }

    suspend fun runInitActions() {
        runInitActions(context, context.initActions)
    }

    fun runInjectInitActions() {
        context.appGlobal.infraLifecycleAction.appInit.execute(context, null)
    }

    fun updateAppGlobal(initConfig: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { updateAppGlobalStart() }

        // These assignments run even when initConfig is null, resetting each field to null.
        context.appGlobal.globalVar = initConfig?.theme?.globalVar
        context.appGlobal.globalStyle = initConfig?.theme?.globalStyle

        context.appGlobal.i18nDictionary = initConfig?.workspace?.i18nDictionary
        // The theme's i18nSource wins; the workspace one is used only when the theme's is null.
        context.appGlobal.i18nSource = initConfig?.theme?.i18nSource
            ?: initConfig?.workspace?.i18nSource

        context.appGlobal.workspaceId = initConfig?.workspace?._id

        initConfig?.workspace?.let {
            val domain = it.domain

            if (domain != null && domain.isNotEmpty()) {
                // Same first-domain rule as updateDataStore, but sent through updateDomain instead
                // of the inner data store.
                context.appGlobal.updateDomain(domain.first())
            }
        }
    }

    suspend fun spawnScaffold(initConfig: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { spawnScaffoldStart() }

        // No scaffold is created without a theme, and any previous scaffoldRef is left as is.
        if (initConfig?.theme == null) {
            DCLogger.log(LogLevel.Verbose) { spawnScaffoldNoTheme() }
            return
        }

        // The id is the global id plus ".scaffold", e.g. "app1" gives "app1.scaffold".
        val inputContext = ScaffoldContext(
            id = "${context.appGlobal.id}.scaffold",
            appId = context.id,
            appGlobal = context.appGlobal,
            type = ScaffoldType(),
        )
        // The one created machine is stored both on context and on appGlobal.
        context.scaffoldRef = ScaffoldMachine.create(inputContext)
        context.appGlobal.scaffoldMachine = context.scaffoldRef
    }

    fun runInjectedFetchBeforeActions() {
        // The before-fetch hook gets null as its data, while the after and error hooks get the
        // matching event.
        context.appGlobal.infraLifecycleAction.initConfigFetchBefore.execute(context, null)
    }

    fun runInjectedFetchAfterActions(data: GetInitConfigDone) {
        context.appGlobal.infraLifecycleAction.initConfigFetchAfter.execute(context, data)
    }

    fun runInjectedFetchErrorActions(data: GetInitConfigError) {
        context.appGlobal.infraLifecycleAction.initConfigFetchError.execute(context, data)
    }

    suspend fun spawnSubscriber(initConfig: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { spawnSubscriberStart() }

        if (initConfig == null) {
            DCLogger.log(LogLevel.Verbose) { spawnSubscriberNoConfig() }
            return
        }

        if (initConfig.theme == null) {
            DCLogger.log(LogLevel.Verbose) { spawnSubscriberNoTheme() }
            return
        }

        val preload = initConfig.theme.preload
        if (preload == null) {
            DCLogger.log(LogLevel.Verbose) { spawnSubscriberNoPreload() }
            return
        }

        val deps = initConfig.deps

        // The existing map and scope are passed in, and the result replaces
        // context.subscriberJobRefs.
        context.subscriberJobRefs = getSubscriberMap(
            context,
            preload,
            deps,
            context.subscriberJobRefs,
            null,
            scope,
            "AppMachine"
        )

        // Logged only when the guards passed and the subscriber map was rebuilt.
        DCLogger.log(LogLevel.Verbose) { spawnSubscriberDone() }
    }


}
