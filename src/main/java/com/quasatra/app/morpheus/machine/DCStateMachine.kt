package com.quasatra.app.morpheus.machine

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.launchIn
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * A design-cloud state machine: it listens on its channel of the event bus, turns bus events into
 * its own events and runs them through its spec.
 */
abstract class DCStateMachine<S : Any, E : Any>(initialState: S) : FlowReduxStateMachine<S, E>(initialState) {
    private val current = MutableStateFlow(initialState)
    private var job: Job? = null

    /** The state the running machine is in. */
    val currentState: StateFlow<S> get() = current

    abstract val channelName: String

    private val busChannels = ConcurrentHashMap<String, IEventEmitter>()

    /** The listener of the machine's own bus subscriptions: each event is dispatched in the engine's scope. */
    internal val busListener: (EventPayload) -> Unit = { event -> appScope.launch { dispatchEvent(event) } }

    /** Subscribes busListener on a channel (suspends while subscribed); stop takes it off. */
    internal suspend fun subscribeBus(eventEmitter: IEventEmitter, channel: String) {
        busChannels[channel] = eventEmitter
        eventEmitter.subscribeWithChannel(channel, SubscribeOption(from = channel), busListener)
    }

    @JvmName("channelNameOf")
    fun getChannelName(): String = channelName

    abstract fun setupEventSubscriber(eventEmitter: IEventEmitter)

    abstract fun clearEventSubscriber()

    abstract suspend fun dispatchEvent(event: EventPayload)

    abstract suspend fun dispatchEvent(event: E)

    /** Starts the machine in the scope (once); it runs until stop or the scope ends. */
    fun start(scope: CoroutineScope): DCStateMachine<S, E> {
        if (job == null) job = launchIn(scope) { current.value = it }
        return this
    }

    fun stop() {
        clearEventSubscriber()
        busChannels.forEach { (channel, emitter) -> emitter.unsubscribeWithChannel(channel, busListener) }
        busChannels.clear()
        job?.cancel()
        job = null
    }
}
