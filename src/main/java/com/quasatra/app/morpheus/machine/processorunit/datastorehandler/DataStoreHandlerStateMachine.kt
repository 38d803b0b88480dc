/*
 * Turns configured event-bus events into data-store operations. On entering Initializing, the
 * machine subscribes its channel to each bind*Event name set in the context, records in eventMap
 * which operation each name means, then moves to Ready. Each incoming payload is mapped through
 * eventMap to a typed event and dispatched. In Ready, every handler republishes the payload on the
 * "dataStore" channel, tagged with the operation name, then publishes a completion event on its
 * own channel; the state stays Ready.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.freeletics.flowredux.dsl.ExecutionPolicy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DataStoreHandlerStateMachine(
    internal val context: DataStoreHandlerContext,
    private val scope: CoroutineScope,
    initialState: DataStoreHandlerState
) : DCStateMachine<DataStoreHandlerState, DataStoreHandlerEvent>(initialState) {

    /**
     * Maps a bound event name to an operation name that DataStoreHandlerEventType.from accepts. It
     * is filled in setupEventSubscriber and read in dispatchEvent. If two bindings share one name,
     * the later assignment wins: with the same name for set and delete, the entry ends as
     * DELETE_DATA.
     */
    private val eventMap: MutableMap<String, String> = mutableMapOf()

    // Use private listener variable in order to use it to un-subscribe channel
    private val eventListener: (EventPayload) -> Unit = {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStoreHandlerStateMachine (${context.id}) eventListener $it" }
        scope.launch {
            // The listener cannot suspend, so each event is dispatched in its own coroutine, and
            // the listener returns before the event is handled.
            dispatchEvent(it)
        }
    }

    init {
        spec {
            inState<DataStoreHandlerState.Initializing> {
                // The subscription is started inside a coroutine, so it may finish after the state
                // has already switched to Ready.
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { DataStoreHandlerState.Ready }
                }
            }
            inState<DataStoreHandlerState.Ready> {
                // Under CANCEL_PREVIOUS, a new SetData cancels a SetData still running. If that
                // happens after the dataStore publish, the first one's completion event is never
                // sent.
                on<DataStoreHandlerEvent.SetData>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    handleDataStore("SET_DATA", action.dp)
                    // Runs only after the dataStore publish returns. Without a configured name it
                    // uses "SET_DATA_AFTER".
                    publishSetDataAfter(context)
                    state.noChange()
                }
                on<DataStoreHandlerEvent.DeleteData>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    handleDataStore("DELETE_DATA", action.dp)
                    publishDeleteDataAfter(context)
                    state.noChange()
                }
                on<DataStoreHandlerEvent.InsertArrayData>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    handleDataStore("INSERT_ARRAY_DATA", action.dp)
                    publishInsertArrayDataAfter(context)
                    state.noChange()
                }
                on<DataStoreHandlerEvent.EmptyData>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    handleDataStore("EMPTY_DATA", action.dp)
                    publishEmptyDataAfter(context)
                    state.noChange()
                }
                on<DataStoreHandlerEvent.PushArrayData>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    handleDataStore("PUSH_ARRAY_DATA", action.dp)
                    publishPushArrayDataAfter(context)
                    state.noChange()
                }
            }
        }
    }

    /**
     * jsonObject throws unless dp is a JSON object, so an array or primitive payload fails here,
     * and the handler's completion event is not published.
     */
    private suspend fun handleDataStore(method: String, dp: JsonElement) {
        context.appGlobal.eventEmitter.publish(
            "dataStore",
            EventPayload(method, json.encodeToJsonElement(JsonElement.serializer(), dp).jsonObject)
        )
    }

    /**
     * The completion event carries only its name: the configured bindSetDataAfterEvent, or the
     * default. It goes on this machine's own channel, which is the same channel it listens on.
     */
    private suspend fun publishSetDataAfter(context: DataStoreHandlerContext) {
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload(
                context.bindSetDataAfterEvent ?: "SET_DATA_AFTER"
            ))
    }

    private suspend fun publishDeleteDataAfter(context: DataStoreHandlerContext) {
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload(
                context.bindDeleteDataAfterEvent ?: "DELETE_DATA_AFTER"
            ))
    }

    private suspend fun publishInsertArrayDataAfter(context: DataStoreHandlerContext) {
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload(
                context.bindInsertArrayDataAfterEvent ?: "INSERT_ARRAY_DATA_AFTER"
            ))
    }

    private suspend fun publishEmptyDataAfter(context: DataStoreHandlerContext) {
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload(
                context.bindEmptyDataAfterEvent ?: "EMPTY_DATA_AFTER"
            ))
    }

    private suspend fun publishPushArrayDataAfter(context: DataStoreHandlerContext) {
        context.appGlobal.eventEmitter.publish(
            channelName,
            EventPayload(
                context.bindPushArrayDataAfterEvent ?: "PUSH_ARRAY_DATA_AFTER"
            ))
    }

    /**
     * One name serves both for the subscription and for the completion events.
     */
    override val channelName: String get() {
        return context.channelName
    }

    /**
     * Only configured bindings are subscribed; with none set, targetEvents is empty. eventMap is
     * only added to, so calling this again keeps the earlier entries.
     */
    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val targetEvents = mutableListOf<String>()

        // Each binding is registered on its own; a binding that is not configured is skipped.
        context.bindSetDataEvent?.let { event ->
            eventMap[event] = "SET_DATA"
            targetEvents.add(event)
        }
        context.bindDeleteDataEvent?.let { event ->
            eventMap[event] = "DELETE_DATA"
            targetEvents.add(event)
        }
        context.bindEmptyDataEvent?.let { event ->
            eventMap[event] = "EMPTY_DATA"
            targetEvents.add(event)
        }
        context.bindInsertArrayDataEvent?.let { event ->
            eventMap[event] = "INSERT_ARRAY_DATA"
            targetEvents.add(event)
        }
        context.bindPushArrayDataEvent?.let { event ->
            eventMap[event] = "PUSH_ARRAY_DATA"
            targetEvents.add(event)
        }

        // The subscribe call runs asynchronously, so events published before it completes are not
        // received.
        scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName,
                SubscribeOption(targetEvents, channelName),
                eventListener
            )
        }
    }

    /**
     * Removal works only because this is the same listener instance that was passed to
     * subscribeWithChannel.
     */
    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStoreHandlerStateMachine (${context.id}) dispatchEvent EventPayload = $event" }
        // Resolves the incoming type name through eventMap. For example, with bindSetDataEvent
        // "save", an incoming "save" becomes "SET_DATA" and then SetData. A name not in eventMap
        // passes null to from.
        val eventType = DataStoreHandlerEventType.from(eventMap[event.type])

        val dispatchEvent: DataStoreHandlerEvent? = when (eventType) {
            DataStoreHandlerEventType.SET_DATA ->  DataStoreHandlerEvent.SetData(event.payload.toJsonElement())
            DataStoreHandlerEventType.DELETE_DATA ->  DataStoreHandlerEvent.DeleteData(event.payload.toJsonElement())
            DataStoreHandlerEventType.INSERT_ARRAY_DATA ->  DataStoreHandlerEvent.InsertArrayData(event.payload.toJsonElement())
            DataStoreHandlerEventType.EMPTY_DATA ->  DataStoreHandlerEvent.EmptyData(event.payload.toJsonElement())
            DataStoreHandlerEventType.PUSH_ARRAY_DATA ->  DataStoreHandlerEvent.PushArrayData(event.payload.toJsonElement())

            else ->  null
        }
        dispatchEvent?.let {
            dispatchEvent(it)
        }
    }

    override suspend fun dispatchEvent(event: DataStoreHandlerEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStoreHandlerStateMachine (${context.id}) dispatchEvent $event" }
        // Only Ready declares handlers, so an event dispatched while still Initializing has
        // nothing to handle it.
        dispatch(event)
    }
}
