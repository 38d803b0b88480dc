/*
 * Hosts FanPageFragment in a bare FragmentActivity and waits for its post list to fill from
 * StubServer. It then checks the first post's text, and that the post's share view starts an
 * activity whose EXTRA_INTENT carries the post's link.
 */
package com.torlanix.fanpage

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.fanpage.event.FanpageViewClickEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class FanPageFragmentTest {
    @Test
    fun theSideMenusFanPageShowsThePostsAndSharesOne() {
        StubServer.start().reset()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FanPageFragment().apply { arguments = Bundle().apply { putBoolean("bundle.ismodifytitle", true) } }
        // commitNow attaches the fragment synchronously, so requireView already returns its
        // inflated layout.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val posts = fragment.requireView().requireViewById<LinearLayout>(R.id.fan_page_posts)
        // Each pass sleeps 10 ms for the background request, then idles the main looper so posted
        // results reach the list. After 5000 ms of wall-clock time the assertion fails.
        val end = System.currentTimeMillis() + 5000
        while (posts.childCount == 0) {
            assertTrue("no posts from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val first = posts.getChildAt(0) as LinearLayout
        assertEquals("New linen shirts are in.", (first.getChildAt(0) as TextView).text.toString())
        first.requireViewById<android.view.View>(FanpageViewClickEvent.FB_SHARE_TYPE).performClick()
        // The !! fails the test if the started intent carries no wrapped intent.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.facebook.com/torlanix/posts/p2", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
