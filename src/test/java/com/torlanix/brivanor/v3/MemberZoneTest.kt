/*
 * Checks the member zone's header for a signed-in member and for a token the server does not know.
 * openMemberZone routes from a plain FragmentActivity and builds ContentFragmentHolderActivity
 * from the intent that was started. await drains the main looper until the views are filled or 5 s
 * pass. The first test compares the name, points, card number and tier with the stub data; the
 * second expects the display code error message.
 */
package com.torlanix.brivanor.v3

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.login.LoginStatus
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.module.login.MemberLoginService
import com.torlanix.module.login.PhoneLoginRequest
import com.torlanix.nineyirouter.NyRouter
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
class MemberZoneTest {
    /**
     * Each pass sleeps 10 ms, so background replies can arrive, then runs what they posted to the
     * main looper; after 5 s the assertion fails with the server message.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openMemberZone(): Activity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // navigate must return true, meaning the route name resolved and an activity was started;
        // that recorded intent is used on the next line.
        assertTrue(NyRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(activity, null))
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    @Test
    fun theMemberZoneShowsTheServersMemberCardTierAndPoints() {
        val member = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
            .getAsJsonArray("members")[0].asJsonObject
        LoginStatus.signIn(runBlocking {
            MemberLoginService.create().login(2, PhoneLoginRequest("886", member.get("phone").asString, member.get("password").asString))
        }.accessToken!!)

        val holder = openMemberZone()
        val points = holder.findViewById<TextView>(R.id.member_zone_points)!!
        val tier = holder.findViewById<TextView>(R.id.member_zone_tier)!!
        // Points and tier are filled by separate steps of the view model, so the wait holds until
        // both are non-empty.
        await { points.text.isNotEmpty() && tier.text.isNotEmpty() }
        val card = member.getAsJsonObject("card")
        assertEquals(member.get("name").asString, holder.findViewById<TextView>(R.id.member_zone_name)!!.text.toString())
        // The points text is the card's integer point count followed by " points".
        assertEquals("${card.get("points").asInt} points", points.text.toString())
        assertEquals("Member card ${card.get("cardNo").asString}", holder.findViewById<TextView>(R.id.member_zone_card_no)!!.text.toString())
        // The name of the member's tier group, which the view model's second step asks for.
        assertEquals("Gold", tier.text.toString())
    }

    @Test
    fun aSessionTheServerDoesntKnowShowsTheMemberZonesDisplayCode() {
        // The server runs but no login is made; the session is set straight to a token the stub
        // server has never issued.
        StubServer.start()
        LoginStatus.signIn("a-session-that-ended")
        val message = openMemberZone().findViewById<TextView>(R.id.member_zone_message)!!
        await { message.text.isNotEmpty() }
        // The card's failure passes (null); the member's coupons' ends the second step with its display code.
        assertEquals("The system is busy, please try again later. (BrivaNor-ApiServer-027-99)", message.text.toString())
    }
}
