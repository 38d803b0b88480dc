/*
 * Checks that the member zone lists the shortcuts of shop 2's settings in order and that "My
 * coupons" opens the collected coupon list. The test logs in the stub server's first member of
 * that shop, opens the member zone through its route, then polls the dashboard container until its
 * entries appear. It compares their titles and the dashboard title, clicks the second entry and
 * inspects the started intent's class and list type extra.
 */
package com.torlanix.brivanor.v3

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.login.LoginStatus
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.module.coupon.ui.list.CouponListActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class MemberZoneShortcutsTest {
    @Test
    fun theMemberZoneShowsTheShopsShortcutsAndMyCouponsOpensTheCollectedList() {
        val shop = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
        val member = shop.getAsJsonArray("members")[0].asJsonObject
        // The stub member's phone and password are sent with country code "886" to shop 2; the
        // token from that login makes the member zone's requests run as that member.
        LoginStatus.signIn(runBlocking {
            MemberLoginService.create().login(2, PhoneLoginRequest("886", member.get("phone").asString, member.get("password").asString))
        }.accessToken!!)
        val intent = NyRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").toIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // A lambda, so each call re-reads the container; while the container is absent, the nulls
        // fall through to orEmpty and give an empty list, which keeps the wait loop going instead
        // of throwing.
        val entries = { screen.findViewById<ViewGroup>(R.id.member_dashboard_container)?.children?.toList().orEmpty() }
        // The wait allows 5 s, sleeping 10 ms and draining the main looper on each pass.
        val end = System.currentTimeMillis() + 5000
        while (entries().isEmpty()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The shop's settings: the card manager on, e-vouchers and the wallet off, the trades history on.
        assertEquals(
            listOf("Member cards", "My coupons", "Browsing history", "Notifications", "Favourites", "Purchase history"),
            entries().map { it.findViewById<TextView>(R.id.member_dashboard_item_title)!!.text.toString() }
        )
        assertEquals("Online shop", screen.findViewById<TextView>(R.id.member_dashboard_title)!!.text.toString())

        // Index 1 is "My coupons" in the order asserted above.
        entries()[1].performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CouponListActivity::class.java.name, opened.component!!.className)
        // The couponListType extra is what selects the collected list rather than another coupon
        // list.
        assertEquals("CollectedCouponList", opened.getStringExtra("couponListType"))
    }
}
