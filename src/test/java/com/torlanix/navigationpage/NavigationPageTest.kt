/*
 * Checks the RecyclerView version of the side menu against the stub server. The toolbar's drawer
 * button starts the navigation page, and the test polls until the server's categories appear. It
 * then expands the activity group and a category chain down to a leaf, which must start the
 * content holder with category id 12. Finally a second tap collapses the category. rows lays the
 * list out at a fixed size and reads each child as a TextView; tap clicks a row by its text and
 * drains the main looper so the next read sees the changed list.
 */
package com.torlanix.navigationpage

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class NavigationPageTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A fresh stub server is started before each test, so the page's requests have something
        // to reach.
        server = StubServer.start()
    }

    private fun rows(list: RecyclerView): List<String> {
        // A zero measure spec is UNSPECIFIED. The layout that follows gives a 20000-pixel height
        // so that all rows are laid out, not just the ones a phone screen would fit.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        // Every child has to be a TextView, or the cast fails the test.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun tap(list: RecyclerView, title: String) {
        // The index among children equals the row's position only because the tall layout keeps
        // every row attached at once.
        val at = rows(list).indexOf(title)
        assertTrue("no row $title in ${rows(list)}", at >= 0)
        list.getChildAt(at).performClick()
        // Idling lets the adapter's update from the click reach the views before the next rows
        // call.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun drawerIconOpensTheSideMenuWithTheServersCategoriesAndActivities() {
        val screen = Robolectric.buildActivity(DrawerScreen::class.java).setup().get()
        (0 until screen.toolbar.childCount).map { screen.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val page = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.sidebar_list)!!
        val end = System.currentTimeMillis() + 10000
        // The list is read before the first idle, so a list that is already filled skips the wait
        // entirely.
        while ("Tops" !in rows(list)) {
            assertTrue("no categories: ${rows(list)}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val shown = rows(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Activities", "Tops", "Home", "Help", "Settings")))
        // the custom links are listed once
        assertEquals(shown.toString(), 1, shown.count { it == "Help" })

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
        // After the collapse, none of Tops' children may remain in the list.
        assertTrue("Shirts" !in rows(list))
    }
}
