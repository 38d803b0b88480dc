/*
 * Creates an AppMachine against the stub server's development config and waits for AppState.Ready.
 * It then checks what the init config put in AppGlobal, and that the preloaded data-store handler
 * stores a SAVE. The second test counts appScope's child jobs before a view is created and waits
 * until the count falls back after the view is destroyed. Scaffold and app are stopped at the end
 * of each test.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.app.AppContext
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import com.quasatra.app.morpheus.machine.infra.app.AppState
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldState
import com.quasatra.app.morpheus.model.ScaffoldEvent
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ServerConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The app machine loads the server's init config: globals and data store seeded, preloaded units running, scaffold spawned. */
@RunWith(RobolectricTestRunner::class)
class AppMachineTest {
    /**
     * One stub server start per test instance.
     */
    private val server = StubServer.start()

    @Test
    fun theInitConfigSeedsTheAppAndRunsItsProcessorUnits() = runBlocking {
        val global = AppGlobal("appInit", "127.0.0.1", serverConfig = ServerConfig(ServerType.Development, "http://127.0.0.1:18080/"))
        val app = AppMachine.create(AppContext(global.id, global))
        // state.first suspends until the state is Ready, or the 60 s timeout fails the test.
        withTimeout(60_000) { app.state.first { it == AppState.Ready } }
        assertEquals("ws-shop", global.workspaceId)
        // A JSON string keeps its quotes in toString, which trim removes.
        assertEquals("#c5484e", global.globalVar!!["brandColor"].toString().trim('"'))
        // The scaffold spawned by the app is the one published on the global.
        assertEquals(app.context.scaffoldRef, global.scaffoldMachine)
        // the preloaded data-store handler stores what its channel's SAVE carries
        withTimeout(10_000) {
            // SAVE is sent again every 100 ms because the preloaded handler may not be subscribed
            // yet. contains is used because the store also holds the config's seeded data.
            while (global.dataStore.data.toString().contains("\"count\":2").not()) {
                global.eventEmitter.publish("cart", EventPayload("SAVE", buildJsonObject { put("path", "cart.count"); put("value", 2) }))
                delay(100)
            }
        }
        app.context.scaffoldRef?.stop()
        app.stop()
    }

    @Test
    fun aClosedViewStopsItsPageAndComponentMachines() = runBlocking {
        val global = AppGlobal("appView", "127.0.0.1", serverConfig = ServerConfig(ServerType.Development, "http://127.0.0.1:18080/"))
        val app = AppMachine.create(AppContext(global.id, global))
        withTimeout(60_000) { app.state.first { it == AppState.Ready } }
        val scaffold = app.context.scaffoldRef!!
        withTimeout(30_000) {
            scaffold.state.first { it == ScaffoldState.Ready }
            // Waits for the bottom sheet's content machine too, so its jobs are already counted in
            // the baseline taken next.
            while (scaffold.context.bottomSheetRef?.context?.contentRef == null) delay(50)
        }
        // Baseline count of child jobs, taken before the view exists.
        val running = appScope.coroutineContext.job.children.count()
        scaffold.machine.dispatchEvent(ScaffoldEvent.CreateView("v", "/home"))
        withTimeout(30_000) {
            // The body is keyed by app id, "body" and view id, here appView.body.v. The wait ends
            // once its page machine holds two component machines.
            while ((scaffold.context.bodyRefs["appView.body.v"]?.context?.contentRef as? PageMachine)?.context?.componentRefs?.size != 2) delay(50)
        }
        // the view's body, page and component machines go with it: nothing of theirs stays on the engine's scope
        scaffold.machine.dispatchEvent(ScaffoldEvent.DestroyView("v"))
        // Ends once the count is back at the baseline or below, or fails after 10 s.
        withTimeout(10_000) { while (appScope.coroutineContext.job.children.count() > running) delay(50) }
        // Scaffold first, then the app.
        scaffold.stop()
        app.stop()
    }
}
