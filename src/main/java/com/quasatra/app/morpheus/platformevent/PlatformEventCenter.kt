/*
 * Connects PlatformEventAction objects to the app's event emitter. registerAction subscribes each
 * action on its channel, filtered to its event name, and unregisterAction reverses that. Both maps
 * are keyed by the action, so unregistering needs an action equal to the registered one.
 */
package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PlatformEventCenter(private val appGlobal: AppGlobal) {
    private val coroutineScope = appScope
    private val registeredListeners = mutableMapOf<PlatformEventAction<*>, (EventPayload) -> Unit>()
    private val registeredJobs = mutableMapOf<PlatformEventAction<*>, Job>()

    /**
     * Publishing is launched on appScope, so this returns before the event is published.
     */
    fun dispatchDCEvent(channel: String, event: EventPayload) {
        coroutineScope.launch {
            appGlobal.eventEmitter.publish(channel, event)
        }
    }

    fun <T : PlatformEventAction<*>> registerAction(action: T) {
        // Each received event is processed on the main scope
        val listener: (EventPayload) -> Unit = { payload ->
            MainScope().launch {
                action.process(payload)
            }
        }
        // The subscription happens inside a launched job, so it may not be in place yet when
        // registerAction returns.
        val job = coroutineScope.launch {
            appGlobal.eventEmitter.subscribeWithChannel(
                channelName = action.channel,
                option = SubscribeOption(listOf(action.eventName)),
                listener = listener
            )
        }
        registeredListeners[action] = listener
        registeredJobs[action] = job
    }

    fun <T : PlatformEventAction<*>> unregisterAction(action: T) {
        val listener = registeredListeners[action]
        listener?.let {
            // Unsubscribing passes the stored lambda, the same reference that was given when
            // subscribing.
            appGlobal.eventEmitter.unsubscribeWithChannel(action.channel, it)
        }
        val job = registeredJobs[action]
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        // Removing keys that are absent does nothing, so unregistering an unknown action is a
        // no-op.
        registeredListeners.remove(action)
        registeredJobs.remove(action)
    }
}
