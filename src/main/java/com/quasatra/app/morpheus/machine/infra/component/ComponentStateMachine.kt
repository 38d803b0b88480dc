/*
 * Runs one component node as a state machine whose six states each get a handler, keeping all of
 * its working data in a shared ComponentContext (config, error text, init actions, child machines,
 * processor units and subscriber jobs). Payloads arriving on the channel named id.componentId go
 * through eventListener, which launches dispatchEvent, and are turned into ComponentEvents for
 * dispatch. Config edits serialize the config to a JsonElement, change it through ObjectPath,
 * decode it back and replace context.config; the publish*Ready methods then announce the change.
 * preEntryReady fixes the order in which processors, subscribers, children and init actions are
 * set up before the config-store waiting item is released.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.addDataStoreWaitingInitAction as addMachineDataStoreWaitingInitAction
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions as runMachineInitActions
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit as spawnMachineProcessorUnits
import com.quasatra.app.morpheus.misc.serializetion.getProcessorMap
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.ComponentEvent
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.ComponentNode

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope, appScope unless given, runs listener dispatches, the subscription in
 * setupEventSubscriber and the publishing in publishError.
 */
class ComponentStateMachine internal constructor(
    private val context: ComponentContext,
    initialState: ComponentState,
    private val scope: CoroutineScope = appScope
): DCStateMachine<ComponentState, ComponentEvent>(initialState) {
    /**
     * Kept as one stored instance so that setupEventSubscriber and clearEventSubscriber hand the
     * very same listener object to subscribe and unsubscribe. The listener itself does not
     * suspend; each payload is dispatched in its own coroutine launched on scope.
     */
    private val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) {"ComponentMachine eventListener $event"}
        scope.launch {
            dispatchEvent(event)
        }
    }

    init {
        // Registers one handler per ComponentState subclass with the base DCStateMachine.
        spec {
            state<ComponentState.Initializing> { initializingHandler }
            state<ComponentState.Checking> { checkingHandler }
            state<ComponentState.Fetching> { fetchingHandler }
            state<ComponentState.ExceedDepth> { exceedDepthHandler }
            state<ComponentState.Failure> { failureHandler }
            state<ComponentState.Ready> { readyHandler }
        }
    }

    /**
     * Registers context.id as waiting in the config store; removeConfigStoreWaitingItem, the last
     * config-store step of preEntryReady, removes the same key.
     */
    internal fun addConfigStoreWaitingItem() {
        context.appGlobal.configStore.addWaitingItem(context.id)
    }

    private fun addDataStoreWaitingInitAction() {
        addMachineDataStoreWaitingInitAction(context, context.initActions)
    }

    /**
     * Raises the data store's launch count for this component's id.
     */
    internal fun addDataStoreWaitingItem() {
        context.appGlobal.innerDataStore.addComponentLaunchCount(context.id)
    }

    /**
     * Appends event.componentId to the processor list without checking for duplicates, so binding
     * "b" to ["a"] gives ["a", "b"] and binding "a" again gives ["a", "b", "a"]. When the config,
     * its component or processorIds is null, nothing changes.
     */
    internal fun bindProcessor(event: ComponentEvent.BindProcessor) {
        var newConfig: DCReadComponentRelatedTypeRaw? = null
        context.config?.component?.processorIds?.let {
            val newProcessorIds = it.toMutableList()
            newProcessorIds.add(event.componentId)

            context.config?.let { prevConfig ->
                newConfig = prevConfig.copy(
                    component = context.config?.component?.copy(
                        processorIds = newProcessorIds
                    )
                )
            }

            // Runs only inside the processorIds branch, where the config is known to be non-null,
            // so newConfig holds the copied config here.
            context.config = newConfig
        }
    }

    /**
     * publishError sends context.error as is, so after this call it would send an empty string.
     */
    internal fun clearError() {
        context.error = ""
    }

    /**
     * Uses the default Json instance, whereas editConfig and deleteProcessorConfig use the shared
     * json instance.
     */
    internal fun deleteConfig(event: ComponentEvent.DeleteConfig) {
        val serializer = Json
        var cloneConfig: DCReadComponentRelatedTypeRaw? = null

        context.config?.let {
            val configElement = serializer.encodeToJsonElement(
                DCReadComponentRelatedTypeRaw.serializer(),
                it
            )

            // A null result from ObjectPath.delete leaves context.config untouched. A JSON null
            // that decodes through the nullable serializer sets the config to null.
            val newConfigElement = ObjectPath.delete(configElement, event.path)

            if (newConfigElement != null) {
                cloneConfig = serializer.decodeFromJsonElement(
                    DCReadComponentRelatedTypeRaw.serializer().nullable,
                    newConfigElement
                )

                context.config = cloneConfig
            }
        }
    }

    /**
     * Builds the delete path by joining the two ids with a dot, so "x" and "y" remove the entry at
     * "x.y". Otherwise this works like deleteConfig, with the same null handling.
     */
    internal fun deleteProcessorConfig(targetId: String, processorId: String) {
        var cloneConfig: DCReadComponentRelatedTypeRaw? = null
        context.config?.let {
            val serializer = json

            val configElement = serializer.encodeToJsonElement(
                DCReadComponentRelatedTypeRaw.serializer(),
                it
            )

            val newConfigElement = ObjectPath.delete(configElement, "${targetId}.${processorId}")

            if (newConfigElement != null) {
                cloneConfig = serializer.decodeFromJsonElement(
                    DCReadComponentRelatedTypeRaw.serializer().nullable,
                    newConfigElement
                )

                context.config = cloneConfig
            }
        }
    }

    /**
     * Sets value at path inside the serialized config. When the config is null or ObjectPath.set
     * returns null, the config stays as it was.
     */
    internal fun editConfig(path: String, value: Any?) {
        val serializer = json
        var cloneConfig: DCReadComponentRelatedTypeRaw? = null

        context.config?.let {
            val configElement = serializer.encodeToJsonElement(
                DCReadComponentRelatedTypeRaw.serializer(),
                it
            )

            val newConfigElement = ObjectPath.set(configElement, path, value)

            if (newConfigElement != null) {
                cloneConfig = serializer.decodeFromJsonElement(
                    DCReadComponentRelatedTypeRaw.serializer().nullable,
                    newConfigElement
                )

                context.config = cloneConfig
            }
        }
    }

    /**
     * The child's id and routeId are both targetId.componentId, its parent is this machine and its
     * depth is one more than this machine's depth. spawnChildComponent passes context.id as
     * targetId, so a parent "root" with a child "c1" yields the id "root.c1".
     */
    private suspend fun genComponentMachine(targetId: String, componentId: String): ComponentMachine {
        return ComponentMachine.create(
            ComponentContext(
                id = "$targetId.$componentId",
                parentId = context.id,
                appGlobal = context.appGlobal,
                depth = context.depth + 1,
                routeId = "$targetId.$componentId",
                componentId = componentId,
            )
        )
    }

    /**
     * An empty componentId returns null without asking the infra service.
     */
    internal suspend fun getConfig(): DCReadComponentRelatedTypeRaw? {
        if (context.componentId.isEmpty()) {
            return null
        }

        return context.appGlobal.infraService.getComponentRelatedConfig(context.componentId)
    }

    internal fun hasConfig(): Boolean {
        return context.config != null
    }

    /**
     * Inserts event.value at event.path, at position event.index, through ObjectPath.insert, with
     * the same null handling as editConfig.
     */
    internal fun insertConfig(event: ComponentEvent.InsertConfig) {
        val serializer = Json
        var cloneConfig: DCReadComponentRelatedTypeRaw? = null

        context.config?.let {
            val configElement = serializer.encodeToJsonElement(
                DCReadComponentRelatedTypeRaw.serializer(),
                it
            )

            val newConfigElement = ObjectPath.insert(
                configElement,
                event.path,
                event.value,
                event.index
            )

            if (newConfigElement != null) {
                cloneConfig = serializer.decodeFromJsonElement(
                    DCReadComponentRelatedTypeRaw.serializer().nullable,
                    newConfigElement
                )
                context.config = cloneConfig
            }
        }
    }

    /**
     * Depth 3 still passes and depth 4 is the first that counts as exceeding. Every child made by
     * genComponentMachine is one level deeper than its parent.
     */
    internal fun isExceedRecursionDepth(): Boolean {
        return context.depth > 3
    }

    /**
     * setInitActions has to run before addDataStoreWaitingInitAction and runInitActions, because
     * both read context.initActions. Processor units and subscribers are spawned before the
     * children, and the config-store waiting item is removed only after the init actions have run.
     */
    internal suspend fun preEntryReady() {
        spawnProcessorUnit()
        spawnSubscriber()
        spawnChildComponent()
        setInitActions()
        addDataStoreWaitingInitAction()
        runInitActions()
        removeConfigStoreWaitingItem()
        removeDataStoreWaitingItem()
    }

    /**
     * Published on the component's configured channel and on the app-global id; it is skipped when
     * no channelName is configured.
     */
    internal suspend fun publishBindProcessorReady() {
        publishEvent("BIND_PROCESSOR_AFTER")
    }

    /**
     * The "DONE" reply goes out only when a timestamp channel is set. CONTENT_READY always goes to
     * context.systemChannel.
     */
    internal suspend fun publishContentReady() {
        DCLogger.log(LogLevel.Verbose) {"ComponentMachine publish ContentReady"}

        if (context.timestamp.isNotEmpty()) {
            context.appGlobal.eventEmitter.publish(
                context.timestamp,
                EventPayload(type="DONE")
            )
        }

        context.appGlobal.eventEmitter.publish(context.systemChannel,
            EventPayload(type="CONTENT_READY"))
    }

    internal suspend fun publishDeleteConfigReady() {
        publishEvent("DELETE_CONFIG_AFTER")
    }

    internal suspend fun publishEditConfigReady() {
        publishEvent("EDIT_CONFIG_AFTER")
    }

    /**
     * Not suspending: both publishes happen later in a coroutine on scope, and they read
     * context.error at that time, not at the time of the call. The second publish targets the
     * literal channel "system", not context.systemChannel.
     */
    internal fun publishError() {
        scope.launch {
            if (context.timestamp.isNotEmpty()) {
                context.appGlobal.eventEmitter.publish(context.timestamp,
                    EventPayload(type="ERROR",
                        payload=mapOf("error" to context.error)))
            }
            context.appGlobal.eventEmitter.publish("system",
                EventPayload(type="ERROR",
                    payload=mapOf("error" to context.error)))
        }
    }

    /**
     * Returns silently when the config, its component or channelName is null. Otherwise the same
     * event type goes to both the component's channel and the app-global id.
     */
    private suspend fun publishEvent(type: String) {
        val config = context.config ?: return
        if (config.component == null) {
            return
        }
        val channelName = config.component?.channelName ?: return

        context.appGlobal.eventEmitter.publish(channelName,
            EventPayload(type))

        context.appGlobal.eventEmitter.publish(context.appGlobal.id,
            EventPayload(type))
    }

    internal suspend fun publishInsertConfigReady() {
        publishEvent("INSERT_CONFIG_AFTER")
    }

    /**
     * The READY channel is built the same way as channelName, the channel this machine's own
     * listener subscribes to.
     */
    internal suspend fun publishReady() {
        DCLogger.log(LogLevel.Verbose) {"ComponentMachine publish Ready"}

        if (context.timestamp.isNotEmpty()) {
            context.appGlobal.eventEmitter.publish(context.timestamp,
                EventPayload(type="DONE"))
        }
        val channel = context.id + "." + context.componentId

        context.appGlobal.eventEmitter.publish(channel,
            EventPayload(type="READY"))
    }

    internal suspend fun publishUnBindProcessorReady() {
        publishEvent("UN_BIND_PROCESSOR_AFTER")
    }

    private fun removeConfigStoreWaitingItem() {
        context.appGlobal.configStore.removeWaitingItem(context.id)
    }

    private fun removeDataStoreWaitingItem() {
    }

    /**
     * Hands the list that setInitActions stored to the shared runner.
     */
    internal suspend fun runInitActions() {
        val initActions = context.initActions
        runMachineInitActions(context, initActions)

        DCLogger.log(LogLevel.Verbose) {
            "ComponentMachine runInitActions"
        }
    }

    /**
     * Replaces only the in-memory config; setConfigToStore and setConfigToStoreFromContext write
     * to the shared config store.
     */
    internal fun setConfig(config: DCReadComponentRelatedTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) {
            "ComponentMachine setConfig: ${config?.toString()}"
        }

        context.config = config
    }

    /**
     * Stores the given config under context.id, even when it is null.
     */
    internal fun setConfigToStore(config: DCReadComponentRelatedTypeRaw?) {
        context.appGlobal.configStore.addComponentConfig(
            context.id,
            config
        )
    }

    /**
     * Does nothing when there is no config in context, so it never stores null.
     */
    internal fun setConfigToStoreFromContext() {
        context.config?.let {
            context.appGlobal.configStore.addComponentConfig(
                context.id,
                it
            )
        }
    }

    internal fun setError(error: String) {
        context.error = error
    }

    /**
     * An empty processorIds list returns early and leaves any previous initActions in place. A
     * null list falls through and builds actions from an empty list.
     */
    internal fun setInitActions() {
        DCLogger.log(LogLevel.Verbose) {
            "ComponentMachine setInitActions"
        }

        if (context.config == null) {
            return
        }

        if (context.config?.component?.processorIds != null && context.config?.component?.processorIds!!.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) {
                "ComponentMachine setInitActions processorIds is empty"
            }

            return
        }

        context.initActions = getInitActions(
            context,
            context.config?.component?.processorIds ?: emptyList(),
            context.config?.deps.getProcessorMap(),
            "ComponentMachine"
        )
    }

    /**
     * Rebuilds childComponentRefs from the template's content. An existing child under the same
     * key is reused, a missing one is created, and keys no longer present in the content are
     * dropped from the map; this method does not stop them.
     */
    internal suspend fun spawnChildComponent() {
        if (context.config?.component == null) {
            DCLogger.log(LogLevel.Verbose) {
                "ComponentMachine spawnChildComponent: component is null"
            }
            return
        }

        // The template id picks the template that is looked up together with the whole config.
        val componentId = context.config?.component?.templateId

        if (context.config?.deps == null) {
            DCLogger.log(LogLevel.Verbose) {
                "ComponentMachine spawnChildComponent: deps is null"
            }
            return
        }

        val configRaw = DCConfigParserUtils.getTemplateByComponentConfig(
            componentId,
            context.config
        )

        val content = configRaw?.content

        if (content == null) {
            DCLogger.log(LogLevel.Verbose) {
                "ComponentMachine spawnChildComponent: content is null"
            }

            return
        }

        val clonedChildComponentRefs = mutableMapOf<String, ComponentMachine?>()

        for (item in content) {
            when (val node = item.value) {
                is ComponentNode -> {
                    // Shadows the outer componentId: from here on the name means the node's id,
                    // not the templateId.
                    val componentId = node.componentId
                    // Must match the id genComponentMachine builds from (context.id, componentId),
                    // for example "root.c1", so that a rerun finds and reuses the same child.
                    val targetId = context.id + "." + componentId

                    if (context.childComponentRefs.containsKey(targetId)) {
                        clonedChildComponentRefs[targetId] = context.childComponentRefs[targetId]!!
                    } else {
                        clonedChildComponentRefs[targetId] = genComponentMachine(
                            context.id,
                            componentId
                        )
                    }
                }
                else -> {
                    // Content entries that are not ComponentNode create no child machine.
                    continue
                }
            }
        }
        context.childComponentRefs = clonedChildComponentRefs
    }

    /**
     * Passes the existing units so the helper can take them into account. The units it returns are
     * merged into processorUnitRefs by id, and a returned id that already exists overwrites the
     * old unit.
     */
    internal suspend fun spawnProcessorUnit() {
        if (context.config == null) {
            DCLogger.log(LogLevel.Verbose) {
                "ComponentMachine spawnProcessorUnit: config is null"
            }
            return
        }

        if (context.config?.component?.processorIds.isNullOrEmpty()) {
            DCLogger.log(LogLevel.Verbose) {
                "ComponentMachine spawnProcessorUnit: processorIds is null"
            }
            return
        }

        val newProcessorUnitRefs = spawnMachineProcessorUnits(
            context,
            context.config?.component?.processorIds ?: emptyList(),
            context.config?.deps.getProcessorMap(),
            context.componentId,
            context.processorUnitRefs,
            "ComponentMachine"
        )


        for (newProcessorUnitRef in newProcessorUnitRefs) {
            context.processorUnitRefs[newProcessorUnitRef.id] = newProcessorUnitRef.unit
        }

        DCLogger.log(LogLevel.Verbose) {
            "ComponentMachine spawnProcessorUnit"
        }
    }

    /**
     * The returned map replaces subscriberJobs outright; the current jobs are passed in so the
     * helper can build on them.
     */
    internal suspend fun spawnSubscriber() {
        if (context.config == null) {
            DCLogger.log(LogLevel.Verbose) {
                "ComponentMachine spawnSubscriber: config is null"
            }

            return
        }

        val processorIds = context.config?.component?.processorIds

        if (processorIds.isNullOrEmpty()) {
            DCLogger.log(LogLevel.Verbose) {
                "ComponentMachine spawnSubscriber: processorIds is null"
            }

            return
        }

        context.subscriberJobs = getSubscriberMap(
            context,
            processorIds,
            context.config?.deps.getProcessorMap(),
            context.subscriberJobs,
            "data",
            scope,
            "ComponentMachine"
        )

        DCLogger.log(LogLevel.Verbose) {
            "ComponentMachine spawnSubscriber"
        }
    }

    internal fun stopProcessorUnit(componentId: String) {
    }

    /**
     * An unknown id is a no-op. If cancel throws, the error is logged and the entry stays in the
     * map, because remove comes after cancel.
     */
    internal fun stopSubscriber(componentId: String) {
        if (context.subscriberJobs.containsKey(componentId)) {
            try {
                context.subscriberJobs[componentId]?.cancel()
                context.subscriberJobs.remove(componentId)
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) {
                    "ComponentMachine stopSubscriber failed: $componentId"
                }
            }
        }
    }

    /**
     * MutableList.remove drops only the first match, so unbinding "a" from ["a", "b", "a"] leaves
     * ["b", "a"].
     */
    internal fun unbindProcessor(event: ComponentEvent.UnbindProcessor) {
        context.config?.let {
            it.component?.processorIds?.let { componentIds ->
                val newProcessorIds = componentIds.toMutableList()
                newProcessorIds.remove(event.componentId)
                context.config = it.copy(
                    component = it.component?.copy(
                        processorIds = newProcessorIds
                    )
                )
            }
        }
    }

    /**
     * Must receive the same channelName and eventListener that setupEventSubscriber used.
     */
    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channelName = channelName,
            listener = eventListener
        )
    }

    /**
     * Computed on every read from context.id and context.componentId, for example "root" and "c1"
     * give "root.c1".
     */
    override val channelName: String
        get() = context.id + "." + context.componentId

    /**
     * The subscription is made inside a launched coroutine, so it may not be active yet when this
     * method returns.
     */
    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        DCLogger.log(LogLevel.Verbose) {"[KERNEL] ComponentMachine setupEventSubscriber channelName = $channelName"}
        scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName = channelName,
                option = SubscribeOption(from = channelName),
                listener = eventListener
            )
        }
    }

    /**
     * Forwards to the base class dispatch, which applies the registered state handlers.
     */
    override suspend fun dispatchEvent(event: ComponentEvent) {
        DCLogger.log(LogLevel.Info) {"[KERNEL] ComponentMachine (${context.id}) dispatchEvent(${context.id}) $event"}
        this.dispatch(event)
    }

    /**
     * Payloads that DCEventUtils cannot turn into a ComponentEvent are dropped without logging.
     */
    override suspend fun dispatchEvent(eventPayload: EventPayload) {
        DCLogger.log(LogLevel.Info) {"[KERNEL] ComponentMachine (${context.id}) dispatchEvent EventPayload = $eventPayload"}
        val event = DCEventUtils.createComponentEvent(eventPayload)
        if (event != null) {
            dispatchEvent(event)
        }
    }
}
