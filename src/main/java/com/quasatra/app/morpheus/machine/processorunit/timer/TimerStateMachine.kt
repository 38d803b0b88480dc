/*
 * A timer state machine turns bound channel events into delayed publications. On entering
 * Initializing it registers eventListener for the configured bind event names, records in eventMap
 * which name means set and which means clear, and then moves to Ready. Incoming payloads are
 * launched in scope, mapped through eventMap to a TimerEvent and dispatched. In Ready, a set event
 * restarts the one job held in context.timerJob, and a clear event cancels it. When the delay
 * elapses, the job publishes an after-event carrying the TimerData on the context channel, and
 * clearEventSubscriber unsubscribes and cancels any pending timer.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.model.EventPayload
import com.freeletics.flowredux.dsl.ExecutionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerStateMachine(
    val context: TimerContext,
    private val scope: CoroutineScope,
    initialState: TimerState
) :
    DCStateMachine<TimerState, TimerEvent>(initialState) {
    override val channelName: String
        get() = context.channelName

    /**
     * Maps each bound event name to the type string that TimerEventType.from resolves; if both
     * bind names are equal, the clear mapping overwrites the set one.
     */
    private val eventMap: MutableMap<String, String> = mutableMapOf()

    init {
        spec {
            inState<TimerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    // The state moves to Ready right after setup, and only Ready handles set and
                    // clear events.
                    state.override { TimerState.Ready }
                }
            }
            inState<TimerState.Ready> {
                on<TimerEvent.SetDelayTimer>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    setDelayTimer(event.dp)
                    state.noChange()
                }
                on<TimerEvent.ClearDelayTimer>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    clearDelayTimer()
                    state.noChange()
                }
            }
        }
    }

    //region Override Methods
    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        // Called from stop: the timer runs in the shared scope, so it is cancelled here.
        clearDelayTimer()
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val events = mutableListOf<String>()
        val hasBind =
            context.bindDelayTimerEvent != null || context.bindClearDelayTimerEvent != null

        // With neither bind event configured, nothing is subscribed and eventMap stays empty.
        if (!hasBind)
            return

        val bindDelayTimerEvent = context.bindDelayTimerEvent
        if (bindDelayTimerEvent != null) {
            eventMap[bindDelayTimerEvent] = "SET_DELAY_TIMER"
            events.add(bindDelayTimerEvent)
        }
        val bindClearDelayTimerEvent = context.bindClearDelayTimerEvent
        if (bindClearDelayTimerEvent != null){
            eventMap[bindClearDelayTimerEvent] = "CLEAR_DELAY_TIMER"
            events.add(bindClearDelayTimerEvent)
        }
        // Subscribing runs in a launched coroutine, so it can finish after the state has already
        // moved to Ready.
        scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName,
                option = SubscribeOption(events, channelName),
                listener = eventListener,
            )
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] TimerStateMachine (${context.id}) dispatchEvent EventPayload = $event" }
        // The payload type is translated through eventMap first, so only names bound in
        // setupEventSubscriber can reach the timer branches.
        val type = TimerEventType.from(eventMap[event.type])
        val timerEvent: TimerEvent? = when (type) {
            TimerEventType.SET_DELAY_TIMER -> {
                val dt = event.payload["delayTime"]
                // Only a Double delayTime produces a set event; an Int such as 500, or a missing
                // key, yields null and the payload is dropped.
                if (dt is Double) {
                    TimerEvent.SetDelayTimer(
                        TimerData(dt)
                    )
                } else {
                    null
                }
            }

            TimerEventType.CLEAR_DELAY_TIMER -> {
                TimerEvent.ClearDelayTimer
            }

            else -> null
        }
        if (timerEvent != null) {
            dispatchEvent(timerEvent)
        }
    }

    override suspend fun dispatchEvent(event: TimerEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] TimerStateMachine (${context.id}) dispatchEvent $event" }
        dispatch(event)
    }

    /**
     * The same lambda instance is passed to subscribe and unsubscribe; it returns at once and
     * dispatches in a new coroutine.
     */
    val eventListener: (EventPayload) -> Unit = { event: EventPayload ->
        DCLogger.log(LogLevel.Info) { "[KERNEL] TimerStateMachine (${context.id}) (eventListener) received event: $event" }
        scope.launch {
            dispatchEvent(event)
        }
    }
    //endregion

    //region Private Methods
    private fun clearDelayTimer() {
        context.timerJob?.cancel()
        context.timerJob = null
    }

    private fun setDelayTimer(data: TimerData) {
        clearDelayTimer()
        // The timer is a child of the scope's job, so cancelling the scope stops it;
        // clearDelayTimer cancels it through timerJob.
        context.timerJob = scope.launch {
            // toLong truncates toward zero, so a delayTime of 1500.9 waits 1500 ms.
            delay(data.delayTime.toLong())
            // With an empty channel name the delay still runs, but nothing is published and
            // timerJob stays set until the next clear.
            if (context.channelName.isNotEmpty()) {
                context.appGlobal.eventEmitter.publish(
                    channelName = context.channelName,
                    event = EventPayload(
                        type = context.bindDelayTimerAfterEvent ?: "SET_DELAY_TIMER_AFTER",
                        payload = mapOf("data" to data)
                    )
                )
                // Resets timerJob after publishing; the cancel inside targets this same job as it
                // finishes.
                clearDelayTimer()
            }
        }
    }
    //endregion
}
