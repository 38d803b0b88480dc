package com.quasatra.app.morpheus.machine.infra.component

import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.childScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.DCMachineContext
import com.quasatra.app.morpheus.model.ComponentEvent
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What a component machine holds: where it sits (parent, route, depth), its id on the server, its
 * config (given by its page, else fetched), its units, subscribers and child components.
 */
class ComponentContext(
    override val id: String,
    val parentId: String,
    override val appGlobal: AppGlobal,
    val routeId: String,
    val index: Int = 0,
    val componentId: String,
    componentRelatedType: DCReadComponentRelatedTypeRaw? = null,
    val depth: Int = 0,
) : DCMachineContext {
    private val configState = MutableStateFlow(componentRelatedType)
    private val children = MutableStateFlow<Map<String, ComponentMachine?>>(emptyMap())

    var config: DCReadComponentRelatedTypeRaw?
        get() = configState.value
        set(value) {
            configState.value = value
        }
    val configFlow: StateFlow<DCReadComponentRelatedTypeRaw?> get() = configState

    var error: String = ""
    var initActions: List<DCActionRaw> = emptyList()
    val processorUnitRefs: MutableMap<String, DCStateMachine<*, *>> = mutableMapOf()
    var subscriberJobs: MutableMap<String, Job> = mutableMapOf()

    /** The channel a caller waiting on this component's load listens on; empty for none. */
    var timestamp: String = ""
    val systemChannel: String = "system"

    /** The child components of its template by their ids; children no longer in the map are stopped. */
    var childComponentRefs: Map<String, ComponentMachine?>
        get() = children.value
        set(value) {
            val old = children.value
            children.value = value
            old.values.filterNotNull().filter { it !in value.values }.forEach { it.stop() }
        }
    val childComponentRefsFlow: StateFlow<Map<String, ComponentMachine?>> get() = children
}

sealed class ComponentState {
    object Initializing : ComponentState()
    object Checking : ComponentState()
    object Fetching : ComponentState()
    object ExceedDepth : ComponentState()
    object Failure : ComponentState()
    object Ready : ComponentState()
}

/** A running component machine and its context; it listens on its channel from the start. */
class ComponentMachine(val context: ComponentContext, val machine: ComponentStateMachine, private val scope: CoroutineScope? = null) {
    val state: StateFlow<ComponentState> get() = machine.currentState

    fun stop() {
        machine.stop()
        context.subscriberJobs.values.forEach { it.cancel() }
        context.processorUnitRefs.values.forEach { it.stop() }
        context.childComponentRefs = emptyMap()
        scope?.cancel()
    }

    companion object {
        suspend fun create(context: ComponentContext, scope: CoroutineScope = appScope): ComponentMachine {
            val own = scope.childScope()
            val machine = ComponentStateMachine(context, ComponentState.Initializing, own)
            machine.setupEventSubscriber(context.appGlobal.eventEmitter)
            return ComponentMachine(context, machine.also { it.start(own) }, own)
        }
    }
}

/** On entering, the component waits in the config store and counts its launch with the data store. */
internal val ComponentStateMachine.initializingHandler: InStateBuilderBlock<ComponentState.Initializing, ComponentState, ComponentEvent>.() -> Unit
    get() = {
        onEnter { state ->
            addConfigStoreWaitingItem()
            addDataStoreWaitingItem()
            state.override { ComponentState.Checking }
        }
    }

/** Too deep a nesting stops; with a config the component spawns what it runs and is ready; else it fetches. */
internal val ComponentStateMachine.checkingHandler: InStateBuilderBlock<ComponentState.Checking, ComponentState, ComponentEvent>.() -> Unit
    get() = {
        onEnter { state ->
            val next = when {
                isExceedRecursionDepth() -> ComponentState.ExceedDepth
                hasConfig() -> ComponentState.Ready.also {
                    setConfigToStoreFromContext()
                    preEntryReady()
                }
                else -> ComponentState.Fetching
            }
            state.override { next }
        }
    }

/** The server's config of the component id is checked again; a failure or no config is published as its error. */
internal val ComponentStateMachine.fetchingHandler: InStateBuilderBlock<ComponentState.Fetching, ComponentState, ComponentEvent>.() -> Unit
    get() = {
        onEnter { state ->
            var fetchFailed = false
            val config = try {
                getConfig()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setError(ErrorInfo.fromDCApi(ErrorEndpointItem.ComponentRelated, e).message)
                fetchFailed = true
                null
            }
            if (config == null) {
                if (!fetchFailed && !hasConfig()) setError("${ErrorEndpointItem.ComponentRelated.name}: nothing found")
                publishError()
                state.override { ComponentState.Failure }
            } else {
                clearError()
                setConfig(config)
                setConfigToStore(config)
                state.override { ComponentState.Checking }
            }
        }
    }

internal val ComponentStateMachine.exceedDepthHandler: InStateBuilderBlock<ComponentState.ExceedDepth, ComponentState, ComponentEvent>.() -> Unit
    get() = {
        onEnter { state ->
            setError("component nested too deep")
            publishError()
            state.noChange()
        }
    }

/** A failed fetch: the error was published; nothing leaves this state. */
internal val ComponentStateMachine.failureHandler: InStateBuilderBlock<ComponentState.Failure, ComponentState, ComponentEvent>.() -> Unit
    get() = {
        onEnter { state -> state.noChange() }
    }

/** A ready component publishes its content; edits of its config and its processors are applied and announced. */
internal val ComponentStateMachine.readyHandler: InStateBuilderBlock<ComponentState.Ready, ComponentState, ComponentEvent>.() -> Unit
    get() = {
        onEnter { state ->
            publishContentReady()
            publishReady()
            state.noChange()
        }
        on<ComponentEvent.EditConfig> { event, state ->
            editConfig(event.path, event.value)
            setConfigToStoreFromContext()
            spawnChildComponent()
            publishEditConfigReady()
            state.noChange()
        }
        on<ComponentEvent.DeleteConfig> { event, state ->
            deleteConfig(event)
            setConfigToStoreFromContext()
            spawnChildComponent()
            publishDeleteConfigReady()
            state.noChange()
        }
        on<ComponentEvent.InsertConfig> { event, state ->
            insertConfig(event)
            setConfigToStoreFromContext()
            spawnChildComponent()
            publishInsertConfigReady()
            state.noChange()
        }
        on<ComponentEvent.BindProcessor> { event, state ->
            bindProcessor(event)
            spawnProcessorUnit()
            spawnSubscriber()
            publishBindProcessorReady()
            state.noChange()
        }
        on<ComponentEvent.UnbindProcessor> { event, state ->
            unbindProcessor(event)
            stopSubscriber(event.componentId)
            stopProcessorUnit(event.componentId)
            publishUnBindProcessorReady()
            state.noChange()
        }
    }
