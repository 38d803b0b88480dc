/*
 * Covers page machines: the three ways a page is looked up (page id, route path, tag), the server
 * config for each lookup, edits applied to that config through JSON, and the context, states and
 * handlers that run a page. Initializing subscribes and moves to Checking. Checking goes to Ready
 * when a config is held; otherwise it fetches by page id, path or tag, in that order. A fetch
 * returns to Checking with the config or ends in a failure state that has no way out. Ready
 * applies config edits and rebuilds the component machines, while componentRefs and
 * PageMachine.stop tear down what the page started.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.childScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.DCMachineContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.publishAction
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.aggregate.DCDepsRaw
import com.quasatra.app.morpheus.model.aggregate.DCPageRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A page component's state in the page config: a deleted one gets no machine. */
@Serializable
enum class ConfigState { Created, Updated, Deleted }

/** A page component's data: the component's config itself, or only its id (then fetched by it). */
@Serializable
sealed class ConfigData {
    /**
     * A component whose full config is embedded in the page; value defaults to null, so a "data"
     * entry with no value decodes to Data(null).
     */
    @Serializable
    @SerialName("data")
    data class Data(val value: DCReadComponentRelatedTypeRaw? = null) : ConfigData()

    /**
     * A component named only by its server id; componentId is required when it is decoded.
     */
    @Serializable
    @SerialName("ref")
    data class Ref(val componentId: String) : ConfigData()
}

/** The page's view type for tracking, and the view type of the page before it. */
data class TrackingMeta(val viewType: String, val viewFrom: String?)

/** An edit of a page config, done on its JSON by path. */
sealed class ConfigTransform {
    /**
     * Returns the edited element; PageConfig.transform decodes it back into the typed config.
     */
    abstract fun apply(element: JsonElement): JsonElement
}

/**
 * Removes whatever the key path points to in the config's JSON.
 */
class DeleteConfigTransform(private val key: String) : ConfigTransform() {
    override fun apply(element: JsonElement): JsonElement = ObjectPath.delete(element, key)
}

/**
 * Sets the value at the key path; how an Any? value becomes JSON is left to ObjectPath.set.
 */
class EditConfigTransform(private val key: String, private val value: Any?) : ConfigTransform() {
    override fun apply(element: JsonElement): JsonElement = ObjectPath.set(element, key, value)
}

class InsertConfigTransform(private val key: String, private val value: Any?, private val index: Int) : ConfigTransform() {
    override fun apply(element: JsonElement): JsonElement = ObjectPath.insert(element, key, value, index)
}

/**
 * Encodes with the serializer, applies the edit, then decodes with the same serializer; if the
 * edited JSON no longer fits that serializer, decodeFromJsonElement throws and no new config is
 * produced.
 */
private fun <T> T.transformed(serializer: KSerializer<T>, transform: ConfigTransform): T =
    json.decodeFromJsonElement(serializer, transform.apply(json.encodeToJsonElement(serializer, this)))

/** A page's config as the server gave it, by the kind of lookup; targetId names the machines made from it. */
sealed class PageConfig {
    // The fetch handlers fill this with machine.context.id.
    abstract val targetId: String?
    abstract val pageRaw: DCPageRaw?
    abstract val deps: DCDepsRaw?
    val channelName: String? get() = pageRaw?.channelName

    // Returns a copy holding the edited value; targetId is kept, and a null value stays null
    // because no edit is applied.
    abstract fun transform(transform: ConfigTransform): PageConfig

    // The three variants differ only in which server answer they hold and which serializer their
    // transform uses.
    data class PageRelatedType(override val targetId: String?, val value: DCReadPageRelatedTypeRaw?) : PageConfig() {
        override val pageRaw get() = value?.page
        override val deps get() = value?.deps
        override fun transform(transform: ConfigTransform) = copy(value = value?.transformed(DCReadPageRelatedTypeRaw.serializer(), transform))
    }

    data class RouteRelatedType(override val targetId: String?, val value: DCReadRouteRelatedTypeRaw?) : PageConfig() {
        override val pageRaw get() = value?.page
        override val deps get() = value?.deps
        override fun transform(transform: ConfigTransform) = copy(value = value?.transformed(DCReadRouteRelatedTypeRaw.serializer(), transform))
    }

    data class PageTagRelatedType(override val targetId: String?, val value: DCReadTagRelatedTypeRawData?) : PageConfig() {
        override val pageRaw get() = value?.page
        override val deps get() = value?.deps
        override fun transform(transform: ConfigTransform) = copy(value = value?.transformed(DCReadTagRelatedTypeRawData.serializer(), transform))
    }
}

/** A component's config with the page deps it names added to its own (its own win). */
fun DCReadComponentRelatedTypeRaw.transform(deps: List<String>, config: PageConfig): DCReadComponentRelatedTypeRaw {
    // Page deps are narrowed to the listed keys, and the component's own deps are added with +, so
    // on a shared key the component's entry wins. Example: page processors a and b, list [a],
    // component processors a and c gives the component's a plus c; b is dropped. With no deps on
    // either side, both maps are empty rather than null.
    val pageDeps = config.deps
    val processors = pageDeps?.processors.orEmpty().filterKeys { it in deps } + this.deps?.processors.orEmpty()
    val templates = pageDeps?.templates.orEmpty().filterKeys { it in deps } + this.deps?.templates.orEmpty()
    return copy(deps = DCDepsRaw(processors, templates))
}

/** What a page machine holds: how the page is looked up, its config, its units, subscribers and components. */
sealed class PageContext(
    override val id: String,
    val ownerPageId: String,
    override val appGlobal: AppGlobal,
    val parentId: String,
) : DCMachineContext {
    /**
     * Null makes Checking choose a fetch; a fetch answer fills it before Checking runs again.
     */
    var config: PageConfig? = null
    /**
     * fetched reads this: an exception's text set here is kept, and only a null or empty error
     * gets the "nothing found" text.
     */
    var error: String? = null
    var initActions: List<DCActionRaw> = emptyList()
    val processorUnitRefs: MutableMap<String, DCStateMachine<*, *>> = mutableMapOf()
    var subscriberJobs: MutableMap<String, Job> = mutableMapOf()
    /**
     * Read by trackPageView; the route fetch passes its answer to setTrackingMeta.
     */
    var trackingMeta: TrackingMeta? = null

    /** The channel a caller waiting on this page's load listens on, if any. */
    var timestamp: String? = null
    val systemChannel: String = "system"

    private val components = MutableStateFlow<Map<String, ComponentMachine>>(emptyMap())

    /** The page's component machines by component id; machines no longer in the map are stopped. */
    var componentRefs: Map<String, ComponentMachine>
        get() = components.value
        set(value) {
            // ComponentMachine has no equals of its own, so machines are compared by identity and
            // a machine kept under any key survives. The new map is published before old machines
            // stop. Example: old {a: m1, b: m2}, new {a: m1, c: m3} stops only m2.
            val old = components.value
            components.value = value
            old.values.filter { it !in value.values }.forEach { it.stop() }
        }
    val componentRefsFlow: StateFlow<Map<String, ComponentMachine>> get() = components
}

class PageRelatedContext(id: String, ownerPageId: String, appGlobal: AppGlobal, parentId: String, val pageId: String) :
    PageContext(id, ownerPageId, appGlobal, parentId)

class RouteRelatedContext(id: String, ownerPageId: String, appGlobal: AppGlobal, parentId: String, val path: String, val lang: String? = null) :
    PageContext(id, ownerPageId, appGlobal, parentId)

class PageTagRelatedContext(id: String, ownerPageId: String, appGlobal: AppGlobal, parentId: String, pageTag: String) :
    PageContext(id, ownerPageId, appGlobal, parentId) {
    val tag: String = pageTag
}

/**
 * Each fetch state has its own failure state; NoMatch and the three failures have no way out.
 */
sealed class PageState {
    object Initializing : PageState()
    object Checking : PageState()
    object NoMatch : PageState()
    object PageRelatedFetching : PageState()
    object PageRelatedFailure : PageState()
    object RouteRelatedFetching : PageState()
    object RouteRelatedFailure : PageState()
    object TagRelatedFetching : PageState()
    object TagRelatedFailure : PageState()
    object Ready : PageState()
}

/** A running page machine and its context. */
class PageMachine(val context: PageContext, val machine: PageStateMachine, private val scope: CoroutineScope? = null) {
    val state: StateFlow<PageState> get() = machine.currentState

    /**
     * machine.stop comes first so no new bus events arrive. Subscriber jobs are cancelled and
     * units stopped, and emptying componentRefs stops every component machine through its setter.
     * The own scope is cancelled last.
     */
    fun stop() {
        machine.stop()
        context.subscriberJobs.values.forEach { it.cancel() }
        context.processorUnitRefs.values.forEach { it.stop() }
        context.componentRefs = emptyMap()
        scope?.cancel()
    }

    companion object {
        /**
         * The machine gets its own scope from childScope and is built and started in it; stop
         * cancels that scope.
         */
        suspend fun create(context: PageContext, scope: CoroutineScope = appScope): PageMachine =
            scope.childScope().let { own -> PageMachine(context, PageStateMachine(context, own, PageState.Initializing).also { it.start(own) }, own) }
    }
}

internal fun InStateBuilderBlock<PageState.Initializing, PageState, PageEvent>.InitializingHandler(machine: PageStateMachine) {
    // The subscriber is set up only on entry, so the machine hears bus events once it is running.
    onEnter { state ->
        machine.setupEventSubscriber(machine.context.appGlobal.eventEmitter)
        state.override { PageState.Checking }
    }
}

/** With a config the page spawns what it runs and is ready; else it fetches by id, path or tag, or matches nothing. */
internal fun InStateBuilderBlock<PageState.Checking, PageState, PageEvent>.CheckingHandler(machine: PageStateMachine) {
    onEnter { state ->
        val next = when {
            // Checked in this order, and the first that holds wins; preEntryReady runs while still
            // in Checking, before the move to Ready.
            machine.hasConfig() -> PageState.Ready.also { machine.preEntryReady() }
            machine.hasPageId() -> PageState.PageRelatedFetching
            machine.hasPath() -> PageState.RouteRelatedFetching
            machine.hasTag() -> PageState.TagRelatedFetching
            else -> PageState.NoMatch
        }
        state.override { next }
    }
}

/** A page that no id, path or tag names: nothing leaves this state. */
internal fun InStateBuilderBlock<PageState.NoMatch, PageState, PageEvent>.NoMatchHandler() {
    onEnter { state -> state.noChange() }
}

/**
 * A fetch's answer becomes the config (checked again); a failure or no answer sets the error,
 * publishes it and runs the injected error actions.
 */
private suspend fun <R : Any> PageStateMachine.fetched(
    endpoint: ErrorEndpointItem,
    failure: PageState,
    fetch: suspend () -> R?,
    toConfig: (R) -> PageConfig,
): PageState {
    val raw = try {
        fetch()
    } catch (e: CancellationException) {
        // Cancellation is rethrown, so stopping the machine ends a fetch instead of recording it
        // as an error.
        throw e
    } catch (e: Exception) {
        // The message is the cause's text, else the exception's; DCApiException(404) gives
        // "com.quasatra.app.morpheus.core.DCApiException: design cloud answered 404".
        setError(ErrorInfo.fromDCApi(endpoint, e).message)
        null
    }
    if (raw == null) {
        // Only a null answer with no error already set gets this text, e.g. "TagRelated: nothing
        // found"; an exception's message is kept.
        if (context.error.isNullOrEmpty()) setError("${endpoint.name}: nothing found")
        // The error is published and the injected error actions run before the failure state is
        // returned.
        publishGetPageRelatedError()
        runFetchError()
        return failure
    }
    // The error is cleared and the config set before the after-fetch segment gets GetConfigDone;
    // the returned Checking then finds the config.
    clearError()
    val config = toConfig(raw)
    setConfig(config)
    runFetchAfterSegment(PageEvent.GetConfigDone(config))
    return PageState.Checking
}

internal fun InStateBuilderBlock<PageState.PageRelatedFetching, PageState, PageEvent>.PageRelatedFetchingHandler(machine: PageStateMachine) {
    onEnter { state ->
        val next = machine.fetched(ErrorEndpointItem.PageRelated, PageState.PageRelatedFailure, { machine.getPageRelatedConfig() }) {
            PageConfig.PageRelatedType(machine.context.id, it)
        }
        state.override { next }
    }
}

internal fun InStateBuilderBlock<PageState.RouteRelatedFetching, PageState, PageEvent>.RouteRelatedFetchingHandler(machine: PageStateMachine) {
    onEnter { state ->
        val next = machine.fetched(ErrorEndpointItem.RouteRelated, PageState.RouteRelatedFailure, { machine.getRouteRelatedConfig() }) {
            // Tracking meta comes from the route answer before the config is built; the other
            // lookups do not set it.
            machine.setTrackingMeta(it)
            PageConfig.RouteRelatedType(machine.context.id, it)
        }
        state.override { next }
    }
}

internal fun InStateBuilderBlock<PageState.TagRelatedFetching, PageState, PageEvent>.TagRelatedFetchingHandler(machine: PageStateMachine) {
    onEnter { state ->
        val next = machine.fetched(ErrorEndpointItem.TagRelated, PageState.TagRelatedFailure, { machine.getPageTagRelatedConfig() }) {
            PageConfig.PageTagRelatedType(machine.context.id, it)
        }
        state.override { next }
    }
}

/** A failed fetch: the error was published; nothing leaves this state. */
internal fun InStateBuilderBlock<PageState.PageRelatedFailure, PageState, PageEvent>.PageRelatedFailureHandler() {
    onEnter { state -> state.noChange() }
}

internal fun InStateBuilderBlock<PageState.RouteRelatedFailure, PageState, PageEvent>.RouteRelatedFailureHandler() {
    onEnter { state -> state.noChange() }
}

internal fun InStateBuilderBlock<PageState.TagRelatedFailure, PageState, PageEvent>.TagRelatedFailureHandler() {
    onEnter { state -> state.noChange() }
}

/** A ready page publishes its content; edits of its config rebuild its components and are announced. */
internal fun InStateBuilderBlock<PageState.Ready, PageState, PageEvent>.ReadyHandler(machine: PageStateMachine) {
    onEnter { state ->
        machine.publishContentReady()
        machine.publishReady()
        state.noChange()
    }
    on<PageEvent.EditConfig> { event, state ->
        machine.editConfig(event.path, event.value)
        // Components are rebuilt from the edited config before the edit is announced, so listeners
        // find the new components.
        machine.updateComponentRefs()
        machine.publishEditConfigReady()
        state.noChange()
    }
    on<PageEvent.DeleteConfig> { event, state ->
        machine.deleteConfig(event.path)
        machine.updateComponentRefs()
        machine.publishDeleteConfigReady()
        state.noChange()
    }
    on<PageEvent.InsertConfig> { event, state ->
        machine.insertConfig(event.path, event.value, event.index)
        machine.updateComponentRefs()
        machine.publishInsertConfigReady()
        state.noChange()
    }
}

internal suspend fun EventListenerHandler(machine: PageStateMachine, event: EventPayload) = machine.dispatchEvent(event)

/** A page view: the action's event on its channel with the page's view type and the one before. */
internal suspend fun trackPageView(machine: PageStateMachine, jsonMap: JsonObject?, action: DCActionRaw) {
    val meta = machine.context.trackingMeta
    // jsonMap's keys come first and viewType and viewFrom are added after, so they override it; a
    // null meta or field adds nothing. Example: jsonMap {viewType: x, a: 1} with meta (home, null)
    // gives {viewType: home, a: 1}.
    val data = JsonObject(
        jsonMap.orEmpty() + listOfNotNull(
            meta?.viewType?.let { "viewType" to JsonPrimitive(it) },
            meta?.viewFrom?.let { "viewFrom" to JsonPrimitive(it) },
        )
    )
    // payloadMapping is dropped, so publishAction uses the payload as given; page data is added
    // after the action's own payload, so the page data wins on a shared key.
    publishAction(machine.context.appGlobal, action.copy(payloadMapping = null, payload = action.payload.orEmpty() + data), null)
}

/**
 * Applies the action's payload mapping to the event data, unlike trackPageView, which adds page
 * data instead.
 */
internal suspend fun dispatchSubscriberAction(machine: PageStateMachine, action: DCActionRaw, jsonMap: JsonObject?) =
    publishAction(machine.context.appGlobal, action, jsonMap)

/**
 * Log texts: the component ones carry the component id and its config state, and the mismatch one
 * names the top page id that did not match.
 */
internal fun EventListenerLog(machine: PageStateMachine, event: EventPayload) = "[KERNEL] PageMachine (${machine.context.id}) eventListener $event"
internal fun GetPageRelatedConfigMessage() = "[KERNEL] PageMachine getPageRelatedConfig"
internal fun GetPageTagRelatedConfigMessage() = "[KERNEL] PageMachine getPageTagRelatedConfig"
internal fun GetRouteRelatedConfigMessage() = "[KERNEL] PageMachine getRouteRelatedConfig"
internal fun PublishContentReadyMessage() = "[KERNEL] PageMachine publishContentReady"
internal fun PublishReadyMessage() = "[KERNEL] PageMachine publishReady"
internal fun SetConfigMessage(config: PageConfig?) = "[KERNEL] PageMachine setConfig $config"
internal fun SubscriberActionLog(action: DCActionRaw, event: EventPayload) = "[KERNEL] PageMachine subscriber action $action on $event"
internal fun SubscriberIdMismatchLog(id: String?, machine: PageStateMachine) =
    "[KERNEL] PageMachine subscriber action dropped: top page $id is not ${machine.context.id}"
internal fun PageViewLog() = "[KERNEL] PageMachine page view"
internal fun DispatchEventMessage(event: PageEvent) = "[KERNEL] PageMachine dispatchEvent $event"
internal fun UpdateComponentRefsStartMessage() = "[KERNEL] PageMachine updateComponentRefs"
internal fun UpdateComponentRefsNoConfigMessage() = "[KERNEL] PageMachine updateComponentRefs: no config"
internal fun UpdateComponentRefsNoRawMessage() = "[KERNEL] PageMachine updateComponentRefs: no page"
internal fun UpdateComponentRefsComponentMessage(componentId: String, configState: String?) =
    "[KERNEL] PageMachine updateComponentRefs component $componentId ($configState)"
internal fun UpdateComponentRefsNoConfigDataMessage(componentId: String) = "[KERNEL] PageMachine updateComponentRefs $componentId: no config data"
internal fun UpdateComponentRefsCreatedMessage(componentId: String, targetId: String?) =
    "[KERNEL] PageMachine updateComponentRefs created $targetId.$componentId"
internal fun UpdateComponentRefsDoneMessage() = "[KERNEL] PageMachine updateComponentRefs done"
