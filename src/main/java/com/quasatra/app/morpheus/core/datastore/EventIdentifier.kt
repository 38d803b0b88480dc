/*
 * Carries an event's channel and optional sender as a coroutine context element, found in a
 * context through its companion Key.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlin.coroutines.CoroutineContext

class EventIdentifier(val channel: String, val from: String?): CoroutineContext.Element {

    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key: CoroutineContext.Key<EventIdentifier> {

    }
}
