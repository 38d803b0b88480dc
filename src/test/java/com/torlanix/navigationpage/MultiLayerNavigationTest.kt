/*
 * Drives the Compose version of the side menu under Robolectric against the stub server. A wrapped
 * global context forces the new_sidebar_enabled boolean true. The drawer screen's toolbar button
 * then starts the navigation page, and its sidebar_list is read through the Compose semantics
 * tree. rows turns that tree into a map from each text to its click, and waitFor idles the main
 * looper until the wanted texts are present. Each tap is followed by a wait for the next layer,
 * down to a last-layer category that must start the content holder with category id 12.
 */
package com.torlanix.navigationpage

import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import android.widget.ImageButton
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.activity.handlers.AppGlobals
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.activity.DrawerScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MultiLayerNavigationTest {
    /** The Compose rows by their text, each with its click. */
    private fun rows(view: ComposeView): Map<String, () -> Unit> {
        // The ComposeView's first child is taken as the Compose root. Measuring and laying it out
        // first makes the semantics tree match the latest composition.
        val root = view.getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        // A LinkedHashMap keeps the walk's depth-first order. When a text appears twice, the later
        // node's click replaces the earlier one.
        val rows = LinkedHashMap<String, () -> Unit>()
        fun walk(node: SemanticsNode) {
            val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
            // Multi-part text is joined with no separator. A node that has text but no OnClick
            // still gets an entry, and calling it does nothing.
            node.config.getOrNull(SemanticsProperties.Text)?.let { text -> rows[text.joinToString("")] = { click?.invoke() } }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return rows
    }

    /** Lets the main looper run (server answers, recomposition) until every title shows. */
    private fun waitFor(view: ComposeView, vararg titles: String): Map<String, () -> Unit> {
        // The ten-second deadline uses the wall clock, not the looper's simulated clock.
        val end = System.currentTimeMillis() + 10000
        while (true) {
            // idleFor advances the paused main looper by 50 ms, so delayed tasks run as well as
            // queued ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val rows = rows(view)
            if (rows.keys.containsAll(titles.toList())) return rows
            // On timeout, the message lists both the wanted titles and the texts actually found.
            assertTrue("no ${titles.toList()} in ${rows.keys}", System.currentTimeMillis() < end)
            // The real sleep gives work running off the main thread time to post its results back.
            Thread.sleep(50)
        }
    }

    @Test
    fun multiLayerMenuWhenItsSettingIsOn() {
        // The stub server has to be up before the drawer screen and page start loading menu data.
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val base = app.resources
        // These resources use the app's own assets, metrics and configuration. They answer true
        // for new_sidebar_enabled whatever the resource holds, and defer every other id to the
        // real value.
        @Suppress("DEPRECATION") val resources = object : Resources(base.assets, base.displayMetrics, base.configuration) {
            override fun getBoolean(id: Int): Boolean = id == R.bool.new_sidebar_enabled || super.getBoolean(id)
        }
        // Code that reads resources through AppGlobals.context now sees the forced flag. The
        // finally block puts the application back so later tests get the unmodified resources.
        AppGlobals.context = object : ContextWrapper(app) {
            override fun getResources(): Resources = resources
        }
        try {
            val screen = Robolectric.buildActivity(DrawerScreen::class.java).setup().get()
            (0 until screen.toolbar.childCount).map { screen.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
            // The toolbar click only records a start intent on the drawer screen's shadow. Here
            // that intent is built into a real, set-up navigation page.
            val page = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            val list = page.findViewById<ComposeView>(R.id.sidebar_list)!!
            // the frequently-used section, the server's categories, the referee row (toggle on, none bound), share
            val top = waitFor(list, "Order history", "Tops", "Home", "Add your referee", "Share the app")
            // Sub-categories must stay hidden until their parent category is tapped.
            assertTrue(top.keys.toString(), "Shirts" !in top)
            // a category opens its layer: its sub-categories and the brands it recommends
            top.getValue("Tops")()
            // Each layer is awaited before tapping, because a click lambda comes from the snapshot
            // that waitFor returned.
            waitFor(list, "Shirts", "Linenworks").getValue("Shirts")()
            // a last-layer category opens its sale page list
            waitFor(list, "Linen").getValue("Linen")()
            // Idling runs the queued start, so nextStartedActivity can see it.
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(page).nextStartedActivity
            assertEquals(ContentFragmentHolderActivity::class.java.name, started.component!!.className)
            // The id is read from the targetArguments bundle when one exists, and otherwise from a
            // plain categoryId extra that defaults to 0.
            assertEquals(12, started.getBundleExtra("targetArguments")?.getInt("categoryId") ?: started.getIntExtra("categoryId", 0))
        } finally {
            AppGlobals.context = app
        }
    }
}
