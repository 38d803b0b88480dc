package com.torlanix.module.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.login.LoginStatus
import com.google.gson.JsonObject
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class MemberSignInTest {
    private lateinit var member: JsonObject
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        member = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
            .getAsJsonArray("members")[0].asJsonObject
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.app", 0).edit()
            .remove(LoginStatus.ACCESS_TOKEN).commit()
    }

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A member route while signed out: the sign-in screen, past its phone step. */
    private fun signInScreenAtPassword(): LoginMainActivity {
        assertFalse(NyRouter.build("com.torlanix.base.router.args.BrivaNorSettingActivity").navigate(activity, null))
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)
        val screen = Robolectric.buildActivity(LoginMainActivity::class.java, login).setup().get()
        screen.findViewById<EditText>(R.id.login_phone)!!.setText(member.get("phone").asString)
        screen.findViewById<View>(R.id.login_next)!!.performClick()
        awaitUntil { screen.findViewById<View>(R.id.login_password)!!.visibility == View.VISIBLE }
        return screen
    }

    @Test
    fun aMemberRouteSignedOutSignsInWithPhoneAndPasswordThenGoesOn() {
        val screen = signInScreenAtPassword()
        screen.findViewById<EditText>(R.id.login_password)!!.setText(member.get("password").asString)
        screen.findViewById<View>(R.id.login_sign_in)!!.performClick()
        awaitUntil { screen.isFinishing }
        assertTrue(LoginStatus.isLoggedIn())
        assertEquals(BrivaNorSettingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNumberWithoutAMemberGoesOnToItsVerificationForRegistration() {
        val shop = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
        assertFalse(NyRouter.build("com.torlanix.base.router.args.BrivaNorSettingActivity").navigate(activity, null))
        val screen = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val phone = "0955000222"
        screen.findViewById<EditText>(R.id.login_phone)!!.setText(phone)
        screen.findViewById<View>(R.id.login_next)!!.performClick()
        awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val codePage = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        awaitUntil { shop.getAsJsonObject("phoneVerifyCodes").has(phone) }
        codePage.findViewById<EditText>(R.id.checksum_code)!!.setText(shop.getAsJsonObject("phoneVerifyCodes").get(phone).asString)
        codePage.findViewById<View>(R.id.checksum_confirm)!!.performClick()
        awaitUntil { codePage.isFinishing }
        assertEquals("886", shop.getAsJsonObject("registerVerified").get(phone).asString)
        assertFalse(LoginStatus.isLoggedIn())
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        val screen = signInScreenAtPassword()
        screen.findViewById<EditText>(R.id.login_password)!!.setText("wrong")
        screen.findViewById<View>(R.id.login_sign_in)!!.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("The phone number or password is wrong", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertFalse(LoginStatus.isLoggedIn())
        assertFalse(screen.isFinishing)
    }
}
