/*
 * Checks that a drawer screen built on NyBaseDrawerActivity puts its badge icon on the toolbar and
 * that tapping that icon starts the navigation page. DrawerScreen is the smallest such screen: it
 * sets a theme without an action bar, inflates a layout, adds a toolbar to the content frame and
 * makes it the support action bar. The test launches it through Robolectric, checks the icon and
 * the hidden progress overlay, clicks the toolbar's image button and reads the activity it
 * started.
 */
package com.torlanix.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.torlanix.R
import com.torlanix.navigationpage.NavigationPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A drawer screen: its layout, and its toolbar as the action bar. */
class DrawerScreen : NyBaseDrawerActivity() {
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-action-bar theme must be set before super.onCreate, because AppCompat's
        // setSupportActionBar throws when the window decor already supplies an action bar.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.progress_bar_layout)
        toolbar = Toolbar(this)
        findViewById<FrameLayout>(android.R.id.content)!!.addView(toolbar)
        setSupportActionBar(toolbar)
    }
}

@RunWith(RobolectricTestRunner::class)
class NyBaseDrawerActivityTest {
    @Test
    fun menuIconOpensTheNavigationPageRoute() {
        val screen = Robolectric.buildActivity(DrawerScreen::class.java).setup().get()
        // Identity (===) rather than equality: the toolbar must hold the very drawable object the
        // base activity exposes as badgeIcon.
        assertTrue(screen.toolbar.navigationIcon === screen.badgeIcon)
        val content = screen.findViewById<FrameLayout>(android.R.id.content)!!
        // the progress overlay follows the layout, hidden
        assertEquals(View.GONE, content.getChildAt(1).visibility)

        (0 until screen.toolbar.childCount).map { screen.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // nextStartedActivity takes the intent Robolectric recorded for the click; if nothing was
        // started it is null and the !! on the next line fails.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(NavigationPageActivity::class.java.name, started.component!!.className)
    }
}
