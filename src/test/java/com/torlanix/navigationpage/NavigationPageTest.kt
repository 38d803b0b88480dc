package com.torlanix.navigationpage

import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.activity.handlers.AppGlobals
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.activity.DrawerScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NavigationPageTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun tap(list: RecyclerView, title: String) {
        val at = rows(list).indexOf(title)
        assertTrue("no row $title in ${rows(list)}", at >= 0)
        list.getChildAt(at).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun drawerIconOpensTheSideMenuWithTheServersCategoriesAndActivities() {
        val screen = Robolectric.buildActivity(DrawerScreen::class.java).setup().get()
        (0 until screen.toolbar.childCount).map { screen.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val page = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.sidebar_list)!!
        val end = System.currentTimeMillis() + 10000
        while ("Tops" !in rows(list)) {
            assertTrue("no categories: ${rows(list)}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val shown = rows(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Activities", "Tops", "Home", "Help", "Settings")))

        // the activity group expands to the server's activities
        tap(list, "Activities")
        assertTrue(rows(list).containsAll(listOf("Summer Fair", "Taipei Store Tasting")))
        // a category expands to its children, they to theirs; a leaf opens the category's sale page list
        tap(list, "Tops")
        tap(list, "Shirts")
        tap(list, "Linen")
        val started = shadowOf(page).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, started.component!!.className)
        assertEquals(12, started.getBundleExtra("targetArguments")?.getInt("categoryId") ?: started.getIntExtra("categoryId", 0))
        // tapping the category again collapses it
        tap(list, "Tops")
        assertTrue("Shirts" !in rows(list))
    }

    /** The navigation page as the drawer icon of a drawer screen opens it. */
    private fun openFromDrawerIcon(): NavigationPageActivity {
        val screen = Robolectric.buildActivity(DrawerScreen::class.java).setup().get()
        (0 until screen.toolbar.childCount).map { screen.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val next: Intent = shadowOf(screen).nextStartedActivity
        return Robolectric.buildActivity(NavigationPageActivity::class.java, next).setup().get()
    }

    /** The Compose rows by their text, each with the click of its row. */
    private fun composeRows(view: ComposeView): Map<String, () -> Unit> {
        val root = view.getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        val rows = LinkedHashMap<String, () -> Unit>()
        fun walk(node: SemanticsNode, click: (() -> Unit)?) {
            val own = node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { { it(); Unit } } ?: click
            node.config.getOrNull(SemanticsProperties.Text)?.let { text -> own?.let { rows[text.joinToString("")] = it } }
            node.children.forEach { walk(it, own) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode, null)
        return rows
    }

    private fun waitForRow(view: ComposeView, title: String): Map<String, () -> Unit> {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val rows = composeRows(view)
            if (title in rows) return rows
            assertTrue("no $title in ${rows.keys}", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun Bundle.values(): List<Any?> = keySet().flatMap { key ->
        @Suppress("DEPRECATION") val value = get(key)
        if (value is Bundle) value.values() else listOf(value)
    }

    @Test
    fun multiLayerMenuWhenItsSettingIsOn() {
        val app = RuntimeEnvironment.getApplication()
        val base = app.resources
        @Suppress("DEPRECATION") val resources = object : Resources(base.assets, base.displayMetrics, base.configuration) {
            override fun getBoolean(id: Int): Boolean = id == R.bool.new_sidebar_enabled || super.getBoolean(id)
        }
        AppGlobals.context = object : ContextWrapper(app) {
            override fun getResources(): Resources = resources
        }
        try {
            val page = openFromDrawerIcon()
            val list = page.findViewById<ComposeView>(R.id.sidebar_list)!!
            // the server's categories, and the referee row (the referee toggle on, no referee bound yet)
            waitForRow(list, "Tops")
            waitForRow(list, "Add your referee")
            // a category opens its layer: its sub-categories and the brands it recommends
            waitForRow(list, "Tops")["Tops"]!!()
            val layer = waitForRow(list, "Linenworks")
            assertTrue(layer.keys.toString(), "Shirts" in layer)
            layer["Linenworks"]!!()
            val started = shadowOf(page).nextStartedActivity
            assertTrue(started.extras!!.values().toString(), started.extras!!.values().any { it.toString().contains("/brand/linenworks") })
        } finally {
            AppGlobals.context = app
        }
    }
}
