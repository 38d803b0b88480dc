package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerState
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerStateMachine
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerContext
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerState
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerStateMachine
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** What every infra machine's context has: its id and its app. */
interface DCMachineContext {
    val id: String
    val appGlobal: AppGlobal
}

/** A processor unit a machine spawned, by the processor's id. */
class ProcessorUnitRef(val id: String, val unit: DCStateMachine<*, *>)

private fun DCProcessorRaw.string(key: String): String? = (config?.get(key) as? JsonPrimitive)?.contentOrNull

private fun DCProcessorRaw.actions(): List<DCActionRaw> =
    (config?.get("actions") as? JsonArray)?.let { json.decodeFromJsonElement(ListSerializer(DCActionRaw.serializer()), it) }.orEmpty()

/**
 * Starts the processor units (timer, data-store handler) of the preload's processors that are not
 * running yet; each listens on its config's channel, else on the parent's.
 */
fun spawnProcessorUnit(
    context: DCMachineContext,
    preload: List<String>,
    deps: Map<String, DCProcessorRaw>?,
    parentId: String,
    processorUnitRefs: Map<String, DCStateMachine<*, *>>,
    initMachine: String,
): List<ProcessorUnitRef> {
    val global = context.appGlobal
    return preload.filter { it !in processorUnitRefs }.mapNotNull { id ->
        val processor = deps?.get(id) ?: return@mapNotNull null
        val channel = processor.string("channelName") ?: parentId
        val unitId = "$parentId.$id"
        val unit: DCStateMachine<*, *> = when (processor.type) {
            "timer" -> TimerStateMachine(
                TimerContext(
                    unitId, channel, global,
                    bindDelayTimerEvent = processor.string("bindDelayTimerEvent"),
                    bindClearDelayTimerEvent = processor.string("bindClearDelayTimerEvent"),
                    bindDelayTimerAfterEvent = processor.string("bindDelayTimerAfterEvent"),
                ),
                global.scope, TimerState.Initializing
            )
            "dataStoreHandler" -> DataStoreHandlerStateMachine(
                DataStoreHandlerContext(
                    unitId, channel, global,
                    bindSetDataEvent = processor.string("bindSetDataEvent"),
                    bindDeleteDataEvent = processor.string("bindDeleteDataEvent"),
                    bindEmptyDataEvent = processor.string("bindEmptyDataEvent"),
                    bindInsertArrayDataEvent = processor.string("bindInsertArrayDataEvent"),
                    bindPushArrayDataEvent = processor.string("bindPushArrayDataEvent"),
                    bindSetDataAfterEvent = processor.string("bindSetDataAfterEvent"),
                    bindDeleteDataAfterEvent = processor.string("bindDeleteDataAfterEvent"),
                    bindEmptyDataAfterEvent = processor.string("bindEmptyDataAfterEvent"),
                    bindInsertArrayDataAfterEvent = processor.string("bindInsertArrayDataAfterEvent"),
                    bindPushArrayDataAfterEvent = processor.string("bindPushArrayDataAfterEvent"),
                ),
                global.scope, DataStoreHandlerState.Initializing
            )
            else -> return@mapNotNull null
        }
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $initMachine (${context.id}) spawns ${processor.type} $unitId on $channel" }
        ProcessorUnitRef(id, unit.start(global.scope))
    }
}

/** The actions of the preload's init-action processors, in preload order. */
fun getInitActions(
    context: DCMachineContext,
    preload: List<String>,
    deps: Map<String, DCProcessorRaw>?,
    initMachine: String,
): List<DCActionRaw> = preload.mapNotNull { deps?.get(it) }.filter { it.type == "initAction" }.flatMap { it.actions() }
    .also { DCLogger.log(LogLevel.Verbose) { "[KERNEL] $initMachine (${context.id}) init actions $it" } }

/** Counts each init action with the data store before they run. */
fun addDataStoreWaitingInitAction(context: DCMachineContext, initActions: List<DCActionRaw>) {
    initActions.forEach { _ -> context.appGlobal.innerDataStore.addInitActionLaunchCount(context.id) }
}

/** Publishes each init action's event on its channel, in order. */
suspend fun runInitActions(context: DCMachineContext, initActions: List<DCActionRaw>) {
    initActions.forEach { publishAction(context.appGlobal, it, null) }
}

/**
 * Publishes an action's event on its channel: its payload mapped from the event's data by its
 * payload mapping when both are there, else its own payload.
 */
suspend fun publishAction(appGlobal: AppGlobal, action: DCActionRaw, jsonMap: JsonObject?) {
    val channel = action.channel ?: return
    val event = action.event ?: return
    val mapping = action.payloadMapping
    val mapped = if (mapping != null && jsonMap != null) appGlobal.mapper.queriesToJsonElement(jsonMap, mapping) as? JsonObject else null
    appGlobal.eventEmitter.publish(channel, EventPayload(event, mapped ?: action.payload ?: emptyMap()))
}

/**
 * Starts the subscribers among the preload's processors that have no job yet: each listens on its
 * config's channel (else the given one) for its events and hands each of its actions, with the
 * event's data, to onAction (by default published). The map holds every subscriber's job by id.
 */
fun getSubscriberMap(
    context: DCMachineContext,
    preload: List<String>,
    deps: Map<String, DCProcessorRaw>?,
    subscriberJobs: Map<String, Job>,
    channel: String?,
    scope: CoroutineScope,
    initMachine: String,
    onAction: (action: DCActionRaw, event: EventPayload, jsonMap: JsonObject?, coroutineScope: CoroutineScope) -> Unit =
        { action, _, jsonMap, coroutineScope -> coroutineScope.launch { publishAction(context.appGlobal, action, jsonMap) } },
): MutableMap<String, Job> {
    val jobs = subscriberJobs.toMutableMap()
    preload.filter { it !in jobs }.forEach { id ->
        val processor = deps?.get(id)?.takeIf { it.type == "subscriber" } ?: return@forEach
        val on = processor.string("channel") ?: channel ?: return@forEach
        val events = (processor.config?.get("events") as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } ?: listOf("*")
        val actions = processor.actions()
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $initMachine (${context.id}) subscriber $id on $on $events" }
        jobs[id] = scope.launch {
            context.appGlobal.eventEmitter.subscribeWithChannel(on, SubscribeOption(events, context.id)) { event ->
                val jsonMap = event.payload.toJsonElement() as? JsonObject
                actions.forEach { onAction(it, event, jsonMap, scope) }
            }
        }
    }
    return jobs
}
