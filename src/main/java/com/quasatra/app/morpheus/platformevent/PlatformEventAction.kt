/*
 * Binds a channel and event name to a parser and an executor, which process chains together.
 */
package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.model.EventPayload

interface PlatformEventAction<T> {
    val channel: String
    val eventName: String

    val executor: (T) -> Unit
    val payloadParser: (EventPayload) -> T?
    fun process(payload: EventPayload) {
        // A null parse result drops the payload, so executor never runs for it.
        val params = payloadParser.let {
            it(payload)
        } ?: return
        executor(params)
    }

}
