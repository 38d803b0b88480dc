/*
 * Takes a signed-in member through phone verification. The test logs in against the StubServer as
 * the first member of shop 2 and opens VerifyPhoneOnlyActivity through the router. It waits for
 * the country code, enters a phone, and then enters first a wrong code and then the code the
 * server stored. Each step waits with awaitUntil on a view or on the server's JSON. At the end,
 * the test checks that the server recorded the phone as the member's verifiedPhone.
 */
package phoneverify

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.login.LoginStatus
import com.torlanix.R
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.brivanor.membersetting.phoneverify.VerifyPhoneOnlyActivity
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
class PhoneVerifyTest {
    /**
     * Polls with idle and a 10 ms sleep, and fails after 5 seconds. It runs tasks that are due but
     * doesn't move the looper clock forward.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aMemberVerifiesAPhoneWithTheCodeTheServerSent() {
        val shop = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
        val member = shop.getAsJsonArray("members")[0].asJsonObject
        // runBlocking calls the login API directly with the member's phone and password. The
        // returned access token signs the member in without going through the login screens.
        LoginStatus.signIn(runBlocking {
            MemberLoginService.create().login(2, PhoneLoginRequest("886", member.get("phone").asString, member.get("password").asString))
        }.accessToken!!)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(NyRouter.build("com.torlanix.base.router.args.VerifyPhoneOnlyActivity").navigate(activity, null))
        // The activity is built from the intent the router started, and it is made visible as well
        // as resumed.
        val screen = Robolectric.buildActivity(VerifyPhoneOnlyActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        val country = screen.findViewById<TextView>(R.id.country_code)!!
        // The country code fills in later, so the test waits until it isn't empty before checking
        // it.
        awaitUntil { country.text.isNotEmpty() }
        assertEquals("TW +886", country.text.toString())

        val phone = "0955000111"
        screen.findViewById<EditText>(R.id.phone_number)!!.setText(phone)
        screen.findViewById<TextView>(R.id.verify_button)!!.performClick()
        // The test waits for both the checksum page's view and the server's stored code for this
        // phone, because that code is read from the server below.
        awaitUntil { screen.findViewById<TextView>(R.id.checksum_phone) != null && shop.getAsJsonObject("phoneVerifyCodes").has(phone) }
        assertEquals("A code was sent to TW +886 $phone", screen.findViewById<TextView>(R.id.checksum_phone)!!.text.toString())

        val code = screen.findViewById<CustomInputTextLayout>(R.id.checksum_code)!!.editText
        // A wrong code must fill in the error text while the screen stays open.
        code.setText("wrong")
        screen.findViewById<TextView>(R.id.checksum_confirm)!!.performClick()
        awaitUntil { screen.findViewById<TextView>(R.id.checksum_error)!!.text.isNotEmpty() }
        assertEquals("The verification code is wrong", screen.findViewById<TextView>(R.id.checksum_error)!!.text.toString())

        // The right code is whatever the server saved under this phone. Confirming it should
        // finish the screen and record verifiedPhone on the member.
        code.setText(shop.getAsJsonObject("phoneVerifyCodes").get(phone).asString)
        screen.findViewById<TextView>(R.id.checksum_confirm)!!.performClick()
        awaitUntil { screen.isFinishing }
        assertEquals(phone, member.get("verifiedPhone").asString)
    }
}
