package com.torlanix.brivanor.v3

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
    @Test
    fun theMemberZoneShowsTheServersMemberCardAndPoints() {
        val member = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
            .getAsJsonArray("members")[0].asJsonObject
        val token = runBlocking {
            MemberLoginService.create().login(2, PhoneLoginRequest("886", member.get("phone").asString, member.get("password").asString))
        }.accessToken!!
        LoginStatus.signIn(token)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(NyRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(activity, null))
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val points = holder.findViewById<TextView>(R.id.member_zone_points)!!
        val end = System.currentTimeMillis() + 5000
        while (points.text.isEmpty()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val card = member.getAsJsonObject("card")
        assertEquals("${card.get("points").asInt} points", points.text.toString())
        assertEquals("Member card ${card.get("cardNo").asString}", holder.findViewById<TextView>(R.id.member_zone_card_no)!!.text.toString())
        assertEquals(card.get("tier").asString, holder.findViewById<TextView>(R.id.member_zone_tier)!!.text.toString())
    }
}
