/*
 * Starts a processor-unit state machine on appScope with a context that binds event names to one
 * channel, waits for the channel's listeners, then publishes through global.eventEmitter. The
 * timer tests subscribe to the after-event and time it from the publish. The data-store test
 * checks the store's contents. EventEmitter.channelListener is read through the type, so it is
 * shared across AppGlobal instances, and each test uses its own channel name.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerState
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerStateMachine
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerContext
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerState
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerStateMachine
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The processor units: a timer publishes its after-event once its delay is over; data-store writes land. */
@RunWith(RobolectricTestRunner::class)
class ProcessorUnitTest {
    /**
     * A new AppGlobal per test, because JUnit makes a new instance for each test method.
     */
    private val global = AppGlobal("app-test", "shop.example")

    @Test
    fun timerPublishesAfterItsDelay() = runBlocking {
        // START starts the delay and TIME_UP is the event published when it ends, both on the
        // promo channel.
        val context = TimerContext("timer1", "promo", global, bindDelayTimerEvent = "START", bindDelayTimerAfterEvent = "TIME_UP")
        TimerStateMachine(context, appScope, TimerState.Initializing).start(appScope)
        val fired = CompletableDeferred<Long>()
        // The subscription runs on appScope and is not awaited, hence the listener-count wait that
        // follows.
        appScope.launch {
            global.eventEmitter.subscribeWithChannel("promo", SubscribeOption(listOf("TIME_UP"))) { fired.complete(System.currentTimeMillis()) }
        }
        // Two listeners means the timer's and the test's, so the START published next cannot be
        // missed.
        withTimeout(10_000) { while ((EventEmitter.channelListener["promo"]?.size() ?: 0) < 2) delay(20) }
        val sent = System.currentTimeMillis()
        // The delay is given in milliseconds as a Double, here 400.0.
        global.eventEmitter.publish("promo", EventPayload("START", mapOf("delayTime" to 400.0)))
        val at = withTimeout(5000) { fired.await() }
        // sent is taken before the publish, so any firing measured from it at 400 ms or more shows
        // the timer waited.
        assertTrue("fired after ${at - sent} ms", at - sent >= 400)
    }

    @Test
    fun timerStartedAgainFiresOnceAfterTheNewDelay() = runBlocking {
        val context = TimerContext("timer2", "promo-again", global, bindDelayTimerEvent = "START", bindDelayTimerAfterEvent = "TIME_UP")
        TimerStateMachine(context, appScope, TimerState.Initializing).start(appScope)
        val fired = java.util.concurrent.CopyOnWriteArrayList<Long>()
        appScope.launch {
            global.eventEmitter.subscribeWithChannel("promo-again", SubscribeOption(listOf("TIME_UP"))) { fired += System.currentTimeMillis() }
        }
        withTimeout(10_000) { while ((EventEmitter.channelListener["promo-again"]?.size() ?: 0) < 2) delay(20) }
        val sent = System.currentTimeMillis()
        // A 300 ms start, then 50 ms later a 1000 ms start. A firing from the first would come at
        // about 300 ms after sent and fail the ≥ 1000 check, and a second firing would make the
        // count 2.
        global.eventEmitter.publish("promo-again", EventPayload("START", mapOf("delayTime" to 300.0)))
        delay(50)
        global.eventEmitter.publish("promo-again", EventPayload("START", mapOf("delayTime" to 1000.0)))
        // Leaves about a second past the new delay for any extra TIME_UP to arrive.
        delay(2000)
        assertEquals(1, fired.size)
        assertTrue("fired after ${fired[0] - sent} ms", fired[0] - sent >= 1000)
    }

    @Test
    fun dataStoreHandlerSetsData() = runBlocking {
        val context = DataStoreHandlerContext("ds1", "form", global, bindSetDataEvent = "SAVE")
        DataStoreHandlerStateMachine(context, appScope, DataStoreHandlerState.Initializing).start(appScope)
        // The store handler is the only listener here, so the wait is for the channel to exist.
        withTimeout(10_000) { while (EventEmitter.channelListener["form"] == null) delay(20) }
        // The dotted path becomes nesting: cart.count with 3 gives {"cart":{"count":3}}.
        val value = buildJsonObject { put("path", "cart.count"); put("value", 3) }
        global.eventEmitter.publish("form", EventPayload("SAVE", value))
        withTimeout(5000) {
            // Comparing the whole serialized store also checks that nothing else was written.
            while (global.dataStore.data.toString() != """{"cart":{"count":3}}""") delay(20)
        }
        assertEquals(JsonPrimitive(3), ObjectPath.get(global.dataStore.data, "cart.count"))
    }
}
