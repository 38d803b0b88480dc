/*
 * Walks the third-party sign-in's phone page. The router starts ContentFragmentHolderActivity with
 * the phone verify fragment and a loginInfo argument, then a phone is typed and checked. The test
 * reads which screen the server's answer leads to. An unregistered phone should lead to the
 * checksum page in Register mode with loginInfo passed on, and a member's phone should lead to
 * LoginMainActivity.
 */
package login.thirdparty

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ThirdPartyPhoneVerifyTest {
    /**
     * Idles the main looper in 10 ms steps until done holds, and fails after 5 seconds of wall
     * time. Unlike await, it runs only tasks that are already due and never moves the looper clock
     * forward.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The third-party sign-in's phone page, a phone entered and checked; what it opened. */
    private fun check(phone: String): android.content.Intent {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val args = Bundle().apply { putString("loginInfo", "third-party-token") }
        assertTrue(NyRouter.build(args, "com.torlanix.base.router.args.LoginThirdPartyPhoneVerifyFragment").navigate(activity, null))
        // navigate only starts an intent from the plain activity, so the page itself is built from
        // that intent.
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        page.findViewById<EditText>(R.id.third_party_phone)!!.setText(phone)
        page.findViewById<View>(R.id.third_party_phone_verify)!!.performClick()
        // This uses peek rather than next, so the intent stays queued for the return line to take.
        awaitUntil { shadowOf(page).peekNextStartedActivity() != null }
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun thePhoneGoesOnToRegistrationOrToSignInAsTheServerAnswers() {
        val member = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
            .getAsJsonArray("members")[0].asJsonObject

        val codePage = check("0955000333")
        assertEquals(LoginChecksumFragment::class.java.name, codePage.getStringExtra("targetName"))
        // The checksum page's arguments come inside the targetArguments bundle of the started
        // intent.
        val codeArgs = codePage.getBundleExtra("targetArguments")!!
        assertEquals("Register", codeArgs.getString("authType"))
        assertEquals("third-party-token", codeArgs.getString("loginInfo"))

        // The same flow with the first member's phone goes to LoginMainActivity instead.
        assertEquals(LoginMainActivity::class.java.name, check(member.get("phone").asString).component!!.className)
    }
}
