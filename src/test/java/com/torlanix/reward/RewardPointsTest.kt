/*
 * Signs a stub-server member in, follows the reward-points route, and walks from the tab through a
 * reward's gift detail to its activity detail. Each screen is a ContentFragmentHolderActivity
 * built from the intent the previous one started, and targetName names the fragment. The expected
 * card number, phone, reward name and description are read from the stub server's data for shop 2,
 * so the test follows that data. awaitText polls a decor view for a visible TextView with exactly
 * the given text, idling between tries, and returns it so the test can click it.
 */
package com.torlanix.reward

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.login.LoginStatus
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.module.login.MemberLoginService
import com.torlanix.module.login.PhoneLoginRequest
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class RewardPointsTest {
    private fun awaitText(root: View, text: String): TextView {
        // Each wait is given five seconds of wall-clock time.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            find(root, text)?.let { return it }
            assertTrue("no \"$text\" on the screen", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * The search is depth first and the first match wins. It checks only the TextView's own
     * visibility and needs the text to be an exact match.
     */
    private fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.visibility == View.VISIBLE && it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theRewardPointsRouteShowsTheMembersCodeAndTheShopsActivityWithItsDetail() {
        val shop = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
        val member = shop.getAsJsonArray("members")[0].asJsonObject
        // runBlocking waits for the login call. accessToken!! fails the test if none comes back,
        // and signIn stores the token before any screen starts.
        LoginStatus.signIn(runBlocking {
            MemberLoginService.create().login(2, PhoneLoginRequest("886", member.get("phone").asString, member.get("password").asString))
        }.accessToken!!)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // navigate returns true once the route resolves, and it records the start on the
        // activity's shadow.
        assertTrue(NyRouter.build("com.torlanix.base.router.args.RewardPointTabFragment").navigate(activity, null))
        val tab = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        awaitText(tab.window.decorView, member.getAsJsonObject("card").get("cardNo").asString)
        awaitText(tab.window.decorView, member.get("phone").asString)

        val reward = shop.getAsJsonArray("rewardPoints")[0].asJsonObject
        // The reward's name row is tapped to start the gift detail holder.
        awaitText(tab.window.decorView, reward.get("name").asString).performClick()
        val next = shadowOf(tab).nextStartedActivity
        // The started intent names RewardGiftDetailFragment in its targetName extra.
        assertEquals(RewardGiftDetailFragment::class.java.name, next.getStringExtra("targetName"))
        val detail = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().get()
        awaitText(detail.window.decorView, reward.get("description").asString)
        // The detail's date-range row is tapped to start the activity detail holder.
        awaitText(detail.window.decorView, "2026/12/01 - 2026/12/31").performClick()
        val activityDetail = shadowOf(detail).nextStartedActivity
        assertEquals(RewardActivityDetailFragment::class.java.name, activityDetail.getStringExtra("targetName"))
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, activityDetail).setup().get()
        // The activity detail must show the store name together with its own date range.
        awaitText(page.window.decorView, "Main street store")
        awaitText(page.window.decorView, "2026/12/01 - 2027/01/15")
    }
}
