package com.quasatra.app.morpheus.machine

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.launchIn
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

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
        job?.cancel()
        job = null
    }
}
