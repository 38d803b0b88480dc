/*
 * Drives one page from loading its configuration to a ready state, then keeps it in step with
 * later config edits and bus events. The context holds all shared state: the config, error text,
 * component machines, processor units, subscriber jobs and tracking meta. The context is one of
 * three variants, keyed by page id, route path or tag. Each state's handler receives this machine,
 * and the internal methods here fetch config, record errors, build child component machines and
 * publish lifecycle events. Bus messages on the page's own channel are turned into PageEvent and
 * fed into dispatch. preEntryReady reads context.config throughout, so with no config set most of
 * its steps do nothing.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.addDataStoreWaitingInitAction
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.misc.serializetion.getProcessorMap
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * scope defaults to appScope. The event listener, error publishing and subscription setup launch
 * their coroutines in it, and it is also handed to the subscriber map.
 */
class PageStateMachine(
    val context: PageContext,
    private val scope: CoroutineScope = appScope,
    initialState: PageState,
) : DCStateMachine<PageState, PageEvent>(
    initialState,
) {

    /**
     * Kept in a field so the same function instance reaches both subscribeWithChannel and
     * unsubscribeWithChannel.
     */
    private val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) {
            EventListenerLog(
                machine = this,
                event = event
            )
        }

        scope.launch {
            // Handling is launched rather than run inline, so the listener returns before the
            // event has been processed.
            EventListenerHandler(
                machine = this@PageStateMachine,
                event = event
            )
        }
    }

    init {

        // Registers the page id as a waiting item in the config store before any state runs.
        // preEntryReady removes it again once setup has finished.
        addConfigStoreWaitingItem()

        // Maps each PageState to its handler. The handlers for NoMatch and the three failure
        // states are built without a reference to this machine.
        spec {
            inState<PageState.Initializing> {
                InitializingHandler(this@PageStateMachine)
            }

            inState<PageState.Checking> {
                CheckingHandler(this@PageStateMachine)
            }

            inState<PageState.NoMatch> {
                NoMatchHandler()
            }

            inState<PageState.PageRelatedFetching> {
                PageRelatedFetchingHandler(this@PageStateMachine)
            }

            inState<PageState.PageRelatedFailure> {
                PageRelatedFailureHandler()
            }

            inState<PageState.RouteRelatedFetching> {
                RouteRelatedFetchingHandler(this@PageStateMachine)
            }

            inState<PageState.RouteRelatedFailure> {
                RouteRelatedFailureHandler()
            }

            inState<PageState.TagRelatedFetching> {
                TagRelatedFetchingHandler(this@PageStateMachine)
            }

            inState<PageState.TagRelatedFailure> {
                TagRelatedFailureHandler()
            }

            inState<PageState.Ready> {
                ReadyHandler(this@PageStateMachine)
            }
        }
    }

    private fun addConfigStoreWaitingItem() {
        context.appGlobal.configStore.addWaitingItem(context.id)
    }

    private fun addDataStoreWaitingInitAction() {
        addDataStoreWaitingInitAction(context, context.initActions)
    }

    /**
     * Resets the error to an empty string, not null, on every context variant. setError is the
     * path that can store null.
     */
    internal fun clearError() {
        when (context) {

            is PageRelatedContext -> {
                context.error = ""
            }

            is RouteRelatedContext -> {
                context.error = ""
            }

            is PageTagRelatedContext -> {
                context.error = ""
            }
        }
    }

    internal fun deleteConfig(key: String) {
        // Replaces the config with the transform's result. When no config is set it stays null and
        // the key is ignored; editConfig and insertConfig behave the same way.
        context.config = context.config?.transform(
            DeleteConfigTransform(
                key
            )
        )
    }

    internal fun editConfig(key: String, value: Any?) {
        context.config = context.config?.transform(
            EditConfigTransform(
                key, value
            )
        )
    }

    /**
     * Builds a child component machine under this page, with index 0 and a routeId joined from id
     * and componentId. Called from updateComponentRefs with targetId "p1" and component key "hdr",
     * it gets id "p1.hdr" and routeId "p1.hdr.hdr".
     */
    internal suspend fun genComponentMachine(id: String, componentRelatedType: DCReadComponentRelatedTypeRaw?, componentId: String): ComponentMachine {
        return ComponentMachine.create(
            ComponentContext(
                id = id,
                appGlobal = context.appGlobal,
                parentId = context.id,
                routeId = "$id.$componentId",
                index = 0,
                componentId = componentId,
                componentRelatedType = componentRelatedType,
            )
        )
    }


    internal suspend fun getPageRelatedConfig(): DCReadPageRelatedTypeRaw? {

        DCLogger.log(LogLevel.Verbose) {
            GetPageRelatedConfigMessage()
        }

        // Returns null without a service call unless the context is the page-id variant and its
        // pageId is non-empty.
        return when (val id = (context as? PageRelatedContext)?.pageId) {
            is String -> when {
                id.isNotEmpty() -> context.appGlobal.infraService.getPageRelatedConfig(id)
                else -> null
            }

            else -> null
        }
    }

    internal suspend fun getPageTagRelatedConfig(): DCReadTagRelatedTypeRawData? {

        DCLogger.log(LogLevel.Verbose) {
            GetPageTagRelatedConfigMessage()
        }

        // Returns null without a service call unless the context is the tag variant and its tag is
        // non-empty.
        return when (val tag = (context as? PageTagRelatedContext)?.tag) {
            is String -> when {
                tag.isNotEmpty() -> context.appGlobal.infraService.getPageByTag(tag)
                else -> null
            }

            else -> null
        }
    }

    internal suspend fun getRouteRelatedConfig(): DCReadRouteRelatedTypeRaw? {

        DCLogger.log(LogLevel.Verbose) {
            GetRouteRelatedConfigMessage()
        }

        // Only the route variant queries the service, passing path and lang. The path is not
        // checked for emptiness here, unlike in hasPath.
        return when (context) {
            is RouteRelatedContext -> context.appGlobal.infraService.getRouteRelatedConfig(
                context.path, context.lang
            )

            else -> null
        }
    }

    internal fun hasConfig(): Boolean {
        // The when has no else branch, so these three variants must cover every PageContext; a new
        // variant needs a branch here and in the other context switches.
        return when (context) {

            is PageRelatedContext -> context.config != null

            is RouteRelatedContext -> context.config != null

            is PageTagRelatedContext -> context.config != null
        }
    }

    internal fun hasPageId(): Boolean {
        // False for the other context variants as well as for an empty pageId; hasPath and hasTag
        // follow the same rule.
        return (context as? PageRelatedContext)?.let {
            it.pageId.length > 0
        } == true
    }

    internal fun hasPath(): Boolean {
        return (context as? RouteRelatedContext)?.let {
            it.path.length > 0
        } == true
    }

    internal fun hasTag(): Boolean {
        return (context as? PageTagRelatedContext)?.let {
            it.tag.length > 0
        } == true
    }

    internal fun insertConfig(key: String, value: Any?, index: Int) {
        context.config = context.config?.transform(InsertConfigTransform(key, value, index))
    }

    /**
     * Processors and subscribers are spawned and component machines rebuilt before init actions
     * are computed and run. Only after the init actions have run is the page id taken off the
     * config store's waiting list.
     */
    internal suspend fun preEntryReady() {

        spawnProcessorUnit(context.config)
        spawnSubscriber(context.config)
        updateComponentRefs()
        setInitActions(context.config)

        // Reads context.initActions, so it must come after setInitActions, which replaces that
        // list.
        addDataStoreWaitingInitAction()

        runInitActions()

        removeConfigStoreWaitingItem()
        removeDataStoreWaitingItem()
    }

    internal suspend fun publishAddComponentReady() {

        // Publishes nothing when there is no config or it has no channelName. Otherwise the event
        // goes first to the config's channel and then to the app-global id channel.
        val channelName = context.config?.channelName ?: return

        context.appGlobal.eventEmitter.publish(
            channelName, EventPayload(
                type = "ADD_COMPONENT_AFTER",
            )
        )

        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id, EventPayload(
                type = "ADD_COMPONENT_AFTER",
            )
        )
    }

    internal suspend fun publishContentReady() {

        DCLogger.log(LogLevel.Verbose) {
            PublishContentReadyMessage()
        }

        // Each variant is encoded with its own raw serializer made nullable, because config.value
        // may itself be null and then encodes as JSON null. A missing config also yields JsonNull,
        // so the payload always carries a value key.
        val value: JsonElement = when (val config = context.config) {

            is PageConfig.PageRelatedType -> json.encodeToJsonElement(
                serializer = DCReadPageRelatedTypeRaw.serializer().nullable,
                value = config.value
            )

            is PageConfig.RouteRelatedType -> json.encodeToJsonElement(
                serializer = DCReadRouteRelatedTypeRaw.serializer().nullable,
                value = config.value
            )

            is PageConfig.PageTagRelatedType -> json.encodeToJsonElement(
                serializer = DCReadTagRelatedTypeRawData.serializer().nullable,
                value = config.value
            )

            null -> JsonNull

        }

        // Sent on the context's system channel rather than the config channel, so it goes out even
        // when the config has no channelName.
        context.appGlobal.eventEmitter.publish(
            context.systemChannel, EventPayload(
                type = "CONTENT_READY",
                payload = mapOf("value" to value)
            )
        )
    }

    internal suspend fun publishDeleteComponentReady() {

        // Same two-channel pattern as publishAddComponentReady, sending DELETE_COMPONENT_AFTER.
        val channelName = context.config?.channelName ?: return

        context.appGlobal.eventEmitter.publish(
            channelName, EventPayload(
                type = "DELETE_COMPONENT_AFTER",
            )
        )

        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id, EventPayload(
                type = "DELETE_COMPONENT_AFTER",
            )
        )
    }

    internal suspend fun publishDeleteConfigReady() {

        // Same two-channel pattern, sending DELETE_CONFIG_AFTER.
        val channelName = context.config?.channelName ?: return

        context.appGlobal.eventEmitter.publish(
            channelName, EventPayload(
                type = "DELETE_CONFIG_AFTER",
            )
        )

        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id, EventPayload(
                type = "DELETE_CONFIG_AFTER",
            )
        )
    }

    internal suspend fun publishEditConfigReady() {

        // Same two-channel pattern, sending EDIT_CONFIG_AFTER.
        val channelName = context.config?.channelName ?: return

        context.appGlobal.eventEmitter.publish(
            channelName, EventPayload(
                type = "EDIT_CONFIG_AFTER",
            )
        )

        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id, EventPayload(
                type = "EDIT_CONFIG_AFTER",
            )
        )
    }

    /**
     * Not suspending: publishing is launched in scope, so the caller continues before the events
     * are sent. The error goes to the timestamp channel only when a timestamp is set, and always
     * to the fixed "system" channel.
     */
    internal fun publishGetPageRelatedError() {
        scope.launch {
            context.timestamp?.let {
                context.appGlobal.eventEmitter.publish(
                    it, EventPayload(
                        type = "ERROR",
                        payload = mapOf("error" to context.error)
                    )
                )
            }

            context.appGlobal.eventEmitter.publish(
                "system", EventPayload(
                    type = "ERROR",
                    payload = mapOf("error" to context.error)
                )
            )
        }
    }

    internal suspend fun publishInsertConfigReady() {

        // Same two-channel pattern, sending INSERT_CONFIG_AFTER.
        val channelName = context.config?.channelName ?: return

        context.appGlobal.eventEmitter.publish(
            channelName, EventPayload(
                type = "INSERT_CONFIG_AFTER",
            )
        )

        context.appGlobal.eventEmitter.publish(
            context.appGlobal.id, EventPayload(
                type = "INSERT_CONFIG_AFTER",
            )
        )
    }

    internal suspend fun publishReady() {

        DCLogger.log(LogLevel.Verbose) {
            PublishReadyMessage()
        }

        // Unlike the other publish methods, READY goes only to the config's channel, never to the
        // app-global id, and is skipped when that channel is missing.
        context.config?.channelName?.let {
            context.appGlobal.eventEmitter.publish(
                it, EventPayload(
                    type = "READY",
                )
            )
        }
    }

    private fun removeConfigStoreWaitingItem() {
        context.appGlobal.configStore.removeWaitingItem(context.id)
    }

    private fun removeDataStoreWaitingItem() {
    }

    internal fun runFetchAfterSegment(event: PageEvent) {
        // Passes the triggering event to the page fetch-after lifecycle action. runFetchError
        // calls the error action with no event.
        context.appGlobal.infraLifecycleAction.pageContentFetchAfter.execute(context, event)
    }

    internal fun runFetchError() {
        context.appGlobal.infraLifecycleAction.pageContentFetchError.execute(context, null)
    }

    private suspend fun runInitActions() {

        runInitActions(context, context.initActions)
    }

    internal fun setConfig(config: PageConfig?) {

        DCLogger.log(LogLevel.Verbose) {
            SetConfigMessage(
                config = config
            )
        }

        // The config store receives the config, null included, before context.config is replaced.
        context.appGlobal.configStore.addPageConfig(context.id, config)
        context.config = config
    }

    internal fun setError(error: String?) {

        when (context) {

            is PageRelatedContext -> {
                context.error = error
            }

            is RouteRelatedContext -> {
                context.error = error
            }

            is PageTagRelatedContext -> {
                context.error = error
            }
        }
    }

    private fun setInitActions(config: PageConfig?) {
        // Falls back to an empty preload list when the config or its pageRaw is missing, so
        // initActions is reassigned on every call.
        val preload = config?.pageRaw?.preload ?: emptyList()
        val processorMap = config?.deps.getProcessorMap()
        context.initActions = getInitActions(context, preload, processorMap, "PageMachine")
    }

    internal fun setTrackingMeta(raw: DCReadRouteRelatedTypeRaw) {

        // viewType defaults to an empty string when the route has no tracking group.
        val viewType = raw.route?.groups?.tracking?.viewType ?: ""
        // viewFrom is the viewType recorded on the previous page in the scaffold body. It is null
        // when there is no scaffold machine, no previous page or no tracking meta on it.
        val viewFrom = (context.appGlobal.scaffoldMachine?.context as ScaffoldContext?)?.let {
            (it.getPreviousPageMachine(it.bodyRefs as LinkedHashMap<String, ScaffoldItemMachine>)?.context as PageContext?)
                ?.trackingMeta?.viewType
        }

        context.trackingMeta = TrackingMeta(
            viewType = viewType,
            viewFrom = viewFrom
        )

        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] PageStateMachine setTrackingMeta viewType ${context.trackingMeta?.viewType} and viewFrom ${context.trackingMeta?.viewFrom}"
        }
    }

    private suspend fun spawnProcessorUnit(
        pageConfig: PageConfig?
    ) {
        // Spawns nothing when the config, its pageRaw, its targetId or the variant's preload is
        // missing. pageRaw is only checked for presence here; preload is read from the variant's
        // value.
        if (pageConfig != null) {

            pageConfig.pageRaw ?: return

            val processorMap = pageConfig.deps.getProcessorMap()
            val targetId = pageConfig.targetId ?: return

            val preload = when (pageConfig) {

                is PageConfig.PageRelatedType -> {
                    pageConfig.value?.page?.preload
                }

                is PageConfig.RouteRelatedType -> {
                    pageConfig.value?.route?.preload
                }

                is PageConfig.PageTagRelatedType -> {
                    pageConfig.value?.page?.preload
                }
            } ?: return

            // The existing processorUnitRefs are passed in, and each returned unit is stored under
            // its id.
            spawnProcessorUnit(
                context,
                preload,
                processorMap,
                targetId,
                context.processorUnitRefs,
                "PageMachine"
            ).forEach {
                // A unit whose id is already present overwrites that entry; other existing entries
                // are kept.
                context.processorUnitRefs.put(it.id, it.unit)
            }
        }
    }

    private suspend fun spawnSubscriber(pageConfig: PageConfig?) {

        val processorMap = pageConfig?.deps.getProcessorMap()

        // Needs a config with a targetId and a preload list for its variant; otherwise
        // subscriberJobs is left unchanged. The existing jobs are passed in and the returned map
        // replaces them.
        if (pageConfig != null && pageConfig.targetId != null) {

            val preload = when (pageConfig) {

                is PageConfig.PageRelatedType -> {
                    pageConfig.value?.page?.preload
                }

                is PageConfig.RouteRelatedType -> {
                    pageConfig.value?.route?.preload
                }

                is PageConfig.PageTagRelatedType -> {
                    pageConfig.value?.page?.preload
                }
            } ?: return

            context.subscriberJobs = getSubscriberMap(
                context,
                preload,
                processorMap,
                context.subscriberJobs,
                "data",
                scope,
                "PageMachine"
            ) { action, event, jsonMap, coroutineScope ->

                DCLogger.log(LogLevel.Verbose) {
                    SubscriberActionLog(action, event)
                }

                // Only the page currently on top of the scaffold handles subscriber actions
                val id = (context.appGlobal.scaffoldMachine?.context as ScaffoldContext?)?.let {
                    (it.getTopPageMachine(it.bodyRefs as LinkedHashMap<String, ScaffoldItemMachine>)?.context as PageContext?)?.id
                }

                // id is null when there is no scaffold machine or no top page. That also counts as
                // a mismatch, so the action is only logged and not run.
                if (id != context.id) {
                    DCLogger.log(LogLevel.Verbose) {
                        SubscriberIdMismatchLog(id, this@PageStateMachine)
                    }
                } else {
                    // Only PAGE_VIEW on the tracking channel takes the tracking path. Every other
                    // action, including other tracking events, is dispatched generically, and both
                    // paths launch in the scope handed to the callback.
                    if (action.channel == "tracking" && action.event == "PAGE_VIEW") {
                        DCLogger.log(LogLevel.Verbose) {
                            PageViewLog()
                        }

                        coroutineScope.launch {
                            trackPageView(this@PageStateMachine, jsonMap, action)
                        }
                    } else {
                        coroutineScope.launch {
                            dispatchSubscriberAction(this@PageStateMachine, action, jsonMap)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new map and assigns it only at the end, so components that are gone from the config
     * or marked Deleted drop out of componentRefs. Machines from earlier calls are never reused.
     */
    internal suspend fun updateComponentRefs() {
        DCLogger.log(LogLevel.Verbose) {
            UpdateComponentRefsStartMessage()
        }

        val config = context.config
        if (config == null) {
            DCLogger.log(LogLevel.Verbose) {
                UpdateComponentRefsNoConfigMessage()
            }
            return
        }

        // All three variants read the page part of their value. A null value or page ends the
        // update and leaves componentRefs unchanged.
        val raw = when (config) {
            is PageConfig.PageRelatedType -> config.value?.page
            is PageConfig.RouteRelatedType -> config.value?.page
            is PageConfig.PageTagRelatedType -> config.value?.page
        } ?: run {
            DCLogger.log(LogLevel.Verbose) {
                UpdateComponentRefsNoRawMessage()
            }
            return
        }

        val componentRefs = mutableMapOf<String, ComponentMachine>()
        val component = raw.component

        // Machines are created on the Default dispatcher. Components are handled one after another
        // inside this block, so the local map is written by one coroutine at a time.
        withContext(Dispatchers.Default) {
            component.forEach { (id, comp) ->
                DCLogger.log(LogLevel.Verbose) {
                    UpdateComponentRefsComponentMessage(
                        componentId = id,
                        configState = comp.configState?.name
                    )
                }

                if (comp.configState != ConfigState.Deleted) {
                    // With both deps and a value, the component data is transformed against those
                    // deps and the page config; otherwise the value is used as is. A non-Data
                    // variant gives a null type, but a machine is still created for it.
                    val componentRelatedType = when (val configData = comp.componentData) {
                        is ConfigData.Data -> {
                            val deps = comp.deps
                            if (deps != null && configData.value != null) {
                                configData.value.transform(deps, config)
                            } else {
                                configData.value
                            }
                        }
                        else -> run {
                            DCLogger.log(LogLevel.Verbose) {
                                UpdateComponentRefsNoConfigDataMessage(componentId = id)
                            }
                            null
                        }
                    }

                    val componentMachine =  genComponentMachine(
                        id = "${config.targetId}.$id",
                        componentRelatedType = componentRelatedType,
                        componentId = id
                    )

                    DCLogger.log(LogLevel.Verbose) {
                        UpdateComponentRefsCreatedMessage(
                            componentId = id,
                            targetId = config.targetId
                        )
                    }

                    componentRefs[id] = componentMachine
                }
            }
        }

        context.componentRefs = componentRefs
        DCLogger.log(LogLevel.Verbose) {
            UpdateComponentRefsDoneMessage()
        }
    }

    override fun clearEventSubscriber() {
        // Uses the same channel name and the same listener instance as setupEventSubscriber.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            this.channelName,
            eventListener
        )
    }

    /**
     * The page is addressed through a channel named after its context id.
     */
    override val channelName: String
        get() = context.id

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] PageMachine setupEventSubscriber (${context.id}) channelName = ${channelName}"
        }

        // Subscription is launched in scope, so it may not yet be active when this method returns.
        scope.launch {
            eventEmitter.subscribeWithChannel(
                this@PageStateMachine.channelName,
                SubscribeOption(
                    from = this@PageStateMachine.channelName
                ),
                eventListener
            )
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] PageMachine (${context.id}) dispatchEvent EventPayload = ${event}"
        }

        // A payload that createPageEvent maps to null is logged above and then dropped.
        DCEventUtils.createPageEvent(event)?.let {
            dispatchEvent(it)
        }
    }

    override suspend fun dispatchEvent(event: PageEvent) {
        DCLogger.log(LogLevel.Info) {
            DispatchEventMessage(
                event
            )
        }
        // Every event path, including converted bus payloads, ends here in the state machine's
        // dispatch.
        dispatch(event)
    }
}
