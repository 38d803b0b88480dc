/*
 * Starts QuasaTraActivity through the router with a URL argument and polls until the stub server's
 * page for that URL's path is composed. composeRoot searches the window's view tree depth first
 * for the first Compose root. texts flattens that root's merged semantics tree into plain strings.
 * The activity is destroyed at the end so its view model and composition stop with the test.
 */
package com.torlanix.quasatra

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.routes.QuasaTraActivityBundleBuilder
import router.routes.QuasaTraRoute
import stubs.server.StubServer

/** The design-cloud route opens the server's page of its URL's path. */
@RunWith(RobolectricTestRunner::class)
class QuasaTraRouteTest {
    /**
     * The server is started in a field initializer, so each test instance has it before the test
     * body runs.
     */
    private val server = StubServer.start()

    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun texts(activity: QuasaTraActivity): List<String> {
        // An empty list before any composition exists keeps the polling loop waiting instead of
        // failing.
        val root = composeRoot(activity.window.decorView) ?: return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Uses rootSemanticsNode, the merged tree. Each node's Text entry can hold several
        // annotated strings, and each one becomes its own item.
        return all(root.semanticsOwner.rootSemanticsNode).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun theRouteOpensThePageOfItsUrl() {
        val app = RuntimeEnvironment.getApplication()
        // navigate is given the application, so the start intent is recorded on the application's
        // shadow.
        NyRouter.build(QuasaTraRoute.instance.key)
            .withInfo(QuasaTraActivityBundleBuilder(QuasaTraActivityArgs("https://shop.example/events/autumn")))
            .navigate(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(QuasaTraActivity::class.java, intent).setup()
        val activity = controller.get()
        val end = System.currentTimeMillis() + 10_000
        // Polling stops at the title or at the deadline. A timeout is reported by the containsAll
        // assertion below.
        while ("The autumn event" !in texts(activity) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(texts(activity).containsAll(listOf("The autumn event", "Seasonal picks, this week only")))
        // the activity goes with the test: its view model stops the engine's machines, its composition ends
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
