/*
 * Signs a member in with the phone and password read from StubServer's data, then opens the invite
 * code screen through NyRouter. It checks the code, mission text, rule rows and share button
 * against what the server holds. It then taps the records entry and checks the processing and
 * complete lists, each polled through awaitUntil until the server's answers are laid out.
 */
package com.torlanix.invitecode

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginStatus
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.module.login.MemberLoginService
import com.torlanix.module.login.PhoneLoginRequest
import com.torlanix.nineyirouter.NyRouter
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
class InviteCodeTest {
    /**
     * Polls done() for up to 5000 ms of wall-clock time and fails with a message at the deadline.
     * Each pass sleeps 10 ms for the network thread.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            // Frames (the lists' layout) come with the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Reads only the rows the RecyclerView has laid out, not its adapter's count. The !! fails if
     * a row lacks the name view.
     */
    private fun names(list: RecyclerView): List<String> = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.invite_record_name)!!.text.toString()
    }

    @Test
    fun theInviteCodePageShowsTheMembersCodeAndTheirInviteRecords() {
        // The same record, the first member under shops key "2", supplies both the login and the
        // expected invite code.
        val member = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
            .getAsJsonArray("members")[0].asJsonObject
        // login is a suspend call, so runBlocking waits for it. The token is stored before any
        // screen is built, and !! fails the test if none came back.
        LoginStatus.signIn(runBlocking {
            MemberLoginService.create().login(2, PhoneLoginRequest("886", member.get("phone").asString, member.get("password").asString))
        }.accessToken!!)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The router starts an activity from activity rather than showing the fragment, so its
        // intent is then built into a real ContentFragmentHolderActivity.
        assertTrue(NyRouter.build("com.torlanix.base.router.args.InviteCodeFragment").navigate(activity, null))
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val code = page.findViewById<TextView>(R.id.invite_code_text)!!
        awaitUntil { code.text.isNotEmpty() }
        assertEquals(member.get("inviteCode").asString, code.text.toString())
        assertEquals("Mission: Invite a friend who signs up with your code", page.findViewById<TextView>(R.id.invite_code_mission)!!.text.toString())
        assertEquals(2, page.findViewById<LinearLayout>(R.id.invite_code_rule_list)!!.childCount)
        assertTrue(page.findViewById<View>(R.id.invite_code_share)!!.isEnabled)

        page.findViewById<View>(R.id.invite_code_records)!!.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(InviteCodeRecordFragment::class.java.name, next.getStringExtra("targetName"))
        // visible() attaches the window, which the RecyclerViews need before they lay out rows
        // that names can read.
        val records = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().visible().get()
        val processing = records.findViewById<RecyclerView>(R.id.invite_record_processing_list)!!
        val complete = records.findViewById<RecyclerView>(R.id.invite_record_complete_list)!!
        awaitUntil { processing.childCount > 0 && complete.childCount > 0 }
        assertEquals(listOf("Cleo"), names(processing))
        assertEquals(listOf("Ben"), names(complete))
    }
}
