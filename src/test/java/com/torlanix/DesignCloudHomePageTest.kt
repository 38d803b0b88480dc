package com.torlanix

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** With the design-cloud home page on (res/values-mcc999), MainActivity shows the server's home page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mcc999")
class DesignCloudHomePageTest {
    private val server = StubServer.start()
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Each test's activity is destroyed at its end: its view model stops the engine's machines and
     * its composition goes, so no frame or machine of this test is left for the next one.
     */
    @After
    fun destroyActivities() {
        launched.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /** The page's nodes (merged as the user sees them), each with its texts. */
    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        val root = composeRoot(activity.window.decorView) ?: return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun click(activity: MainActivity, text: String) {
        nodes(activity).first { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().also { launched += it }.get()
        waitFor { nodes(activity).any { "Buy the featured item" in texts(it) } }
        return activity
    }

    @Test
    fun theHomePageShowsTheServersTextsAndButtons() {
        val activity = launch()
        val shown = nodes(activity).flatMap { texts(it) }.toSet()
        assertTrue(shown.containsAll(listOf("Autumn picks", "Fresh arrivals chosen by our staff", "Buy the featured item", "See the autumn event")))
    }

    @Test
    fun aButtonsClickFiresItsEventAndAnHrefOutsideThePagesOpensTheDesignCloudRoute() {
        val activity = launch()
        // the click's event is the app's add to cart: the sale page opens with its add-to-cart
        click(activity, "Buy the featured item")
        var started: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(1001, started!!.extras!!.getInt("salePageId"))
        // an href that no page of the app has goes to the design-cloud route with its URL
        click(activity, "See the autumn event")
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals("com.torlanix.quasatra.QuasaTraActivity", started!!.component!!.className)
        assertEquals("/events/autumn", started!!.extras!!.getString("url"))
    }

    @Test
    fun theScrollBoxShowsItsItems() {
        val activity = launch()
        waitFor { nodes(activity).flatMap { texts(it) }.containsAll(listOf("Chestnuts", "Persimmons")) }
    }
}
