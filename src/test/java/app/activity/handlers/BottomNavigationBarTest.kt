/*
 * Drives MainActivity under Robolectric with an access token already stored, waits until
 * ShopMainFragmentV2 fills the content frame, then checks the bottom navigation bar. The bar must
 * be visible, and the home tab must be both saved in the bar's shared preferences and marked
 * selected. Tapping the search tab and then the member tab must each start an activity, read back
 * from the shadow activity's queue of started intents in tap order. waitFor polls from the test
 * thread while draining the main looper, so work the app posts back to the main thread can run.
 */
package app.activity.handlers

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.login.LoginStatus
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.search.SearchPageActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.views.NyBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class BottomNavigationBarTest {
    /**
     * Starting the server in a field initializer means it is already running when the activity is
     * built and starts its requests.
     */
    private val server = StubServer.start()

    /**
     * Re-checks the condition every 20 ms and idles the main looper between checks so queued
     * main-thread work runs; it fails with "timed out" once 10 seconds have passed.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theBarShowsOnTheShopHomeSavesTheHomeTabAndOpensSearchAndTheMemberZone() {
        val app = RuntimeEnvironment.getApplication()
        // commit rather than apply writes the token synchronously, so it is stored before the
        // activity is built on the next line.
        app.getSharedPreferences("com.torlanix.app", 0).edit().putString(LoginStatus.ACCESS_TOKEN, "m1").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2 }
        // One more idle after the fragment appears lets the rest of its queued main-thread work
        // finish before the bar is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val bar = activity.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)!!
        assertEquals(View.VISIBLE, bar.visibility)
        val saved = app.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", 0)
            .getString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", null)
        assertEquals(NavigationAction.NavToHome.value, saved)
        // Each tab is a TextView tagged with its NavigationAction, which is how the tabs are found
        // here and below.
        assertTrue(bar.findViewWithTag<TextView>(NavigationAction.NavToHome).isSelected)

        bar.findViewWithTag<TextView>(NavigationAction.NavToSearchPage).performClick()
        // nextStartedActivity hands back the oldest started intent not yet read, so each tap's
        // intent must be taken right after that tap.
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchPageActivity::class.java.name, search.component!!.className)
        // ANDing the flags with the mask and comparing the result to the mask passes only when
        // every bit of 8519680 is set; any other flags on the intent are ignored.
        assertEquals(8519680, search.flags and 8519680)

        bar.findViewWithTag<TextView>(NavigationAction.NavToMember).performClick()
        val member = shadowOf(activity).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, member.component!!.className)
        // The member zone opens in ContentFragmentHolderActivity, which is given the fragment to
        // show as a class name in the "targetName" extra.
        assertEquals(BrivaNorFragmentV3::class.java.name, member.getStringExtra("targetName"))
    }
}
