/*
 * Tests the sign-in page that a member route opens while signed out, using the data of shop 2 on
 * the StubServer. setUp takes that shop's first member and removes the stored access token, so
 * each test starts signed out. signInScreenWithPhone drives the route to LoginMainActivity and
 * submits a phone number, and signInScreenAtPassword builds on it with the member's own number.
 * From there the tests branch to the password page, the SMS code page or the server's error
 * dialogs. They check both what the screen shows and what the server recorded.
 */
package com.torlanix.module.login

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.login.LoginStatus
import com.google.gson.JsonObject
import com.torlanix.R
import com.torlanix.base.views.custom.CustomInputTextLayout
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
    /**
     * Built lazily on first use, which happens inside a test after setUp has cleared the token.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        // The first member of shop 2; its phone and password drive the password tests.
        member = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
            .getAsJsonArray("members")[0].asJsonObject
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.app", 0).edit()
            .remove(LoginStatus.ACCESS_TOKEN).commit()
    }

    /**
     * Checks done before each wait, so it returns at once when the condition already holds.
     * Otherwise it sleeps 10 ms and runs queued main-looper work, and the assertion fails once
     * five seconds have passed.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A member route while signed out: the sign-in page (LoginMainView) with [phone] entered and checked. */
    private fun signInScreenWithPhone(phone: String): LoginMainActivity {
        // While signed out, the route reports false, yet it starts the sign-in activity in place
        // of its target.
        assertFalse(NyRouter.build("com.torlanix.base.router.args.BrivaNorSettingActivity").navigate(activity, null))
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)
        val screen = Robolectric.buildActivity(LoginMainActivity::class.java, login).setup().get()
        // The phone is typed only once the country code shows text, so it is never submitted
        // without a code.
        awaitUntil { screen.findViewById<TextView>(R.id.id_country_code)!!.text.isNotEmpty() }
        screen.findViewById<CustomInputTextLayout>(R.id.id_et_phone)!!.editText.setText(phone)
        // Submitting the phone is the branch point: a member's number leads to the password step,
        // and an unknown one leads to the code page.
        screen.findViewById<View>(R.id.id_btn_login)!!.performClick()
        return screen
    }

    /** The sign-in page past its phone step: the password page in the same screen. */
    private fun signInScreenAtPassword(): LoginMainActivity {
        // The member's stored phone, so the screen moves on to the password page.
        val screen = signInScreenWithPhone(member.get("phone").asString)
        awaitUntil { screen.findViewById<View>(R.id.login_password)?.isShown == true }
        return screen
    }

    @Test
    fun aMemberRouteSignedOutSignsInWithPhoneAndPasswordThenGoesOn() {
        val screen = signInScreenAtPassword()
        screen.findViewById<EditText>(R.id.login_password)!!.setText(member.get("password").asString)
        screen.findViewById<View>(R.id.login_sign_in)!!.performClick()
        // Finishing the screen is the sign of a successful sign-in; the wait fails if it never
        // happens.
        awaitUntil { screen.isFinishing }
        assertTrue(LoginStatus.isLoggedIn())
        // After sign-in the screen goes on to the route's original target.
        assertEquals(BrivaNorSettingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNumberWithoutAMemberIsSentACodeAndItsConfirmSendsTheTermsAgreedTo() {
        val shop = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
        val phone = "0955000222"
        val screen = signInScreenWithPhone(phone)
        // The code page appears because this number has no member and a code was sent.
        awaitUntil { screen.findViewById<View>(R.id.checksum_code)?.isShown == true }
        // Only these two boxes are ticked, which is why the recorded flags read true, false,
        // false, true in the order of the names below.
        screen.findViewById<CheckBox>(R.id.options_agreement)!!.isChecked = true
        screen.findViewById<CheckBox>(R.id.options_mobile_terms)!!.isChecked = true
        // The code that the server stored for this phone, so the confirm is accepted.
        screen.findViewById<CustomInputTextLayout>(R.id.checksum_code)!!.editText
            .setText(shop.getAsJsonObject("phoneVerifyCodes").get(phone).asString)
        screen.findViewById<View>(R.id.checksum_confirm)!!.performClick()
        awaitUntil { screen.isFinishing }
        val verified = shop.getAsJsonObject("registerVerified").getAsJsonObject(phone)
        assertEquals("886", verified.get("countryCode").asString)
        assertEquals(
            listOf(true, false, false, true),
            listOf("isAgreementChecked", "isBrandTermsChecked", "isSubBrandTermsChecked", "isMobileTermsChecked").map { verified.get(it).asBoolean }
        )
        // The code page confirmed the code the sign-in page had sent; it sent none itself.
        assertEquals(1, shop.getAsJsonObject("smsSent").get(phone).asInt)
        // Confirming the code records the registration check but does not sign in.
        assertFalse(LoginStatus.isLoggedIn())
    }

    @Test
    fun aCodeThatCantBeSentShowsTheServersMessageWhoseOkAsksForANewCode() {
        val shop = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
        val phone = "0955000444"
        // Setting the day's count to the limit makes the first send fail, so the server's message
        // is shown.
        shop.getAsJsonObject("smsSent").addProperty(phone, shop.get("smsDailyLimit").asInt)
        val screen = signInScreenWithPhone(phone)
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("No more codes by SMS today; ask for a call", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Cleared before OK is pressed; otherwise the new request would hit the limit again and no
        // code would be stored.
        shop.getAsJsonObject("smsSent").remove(phone)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { screen.findViewById<View>(R.id.checksum_code)?.isShown == true }
        // A code stored for the phone shows that pressing OK asked for one.
        assertTrue(shop.getAsJsonObject("phoneVerifyCodes").has(phone))
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        val screen = signInScreenAtPassword()
        screen.findViewById<EditText>(R.id.login_password)!!.setText("wrong")
        screen.findViewById<View>(R.id.login_sign_in)!!.performClick()
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The phone number or password is wrong", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(LoginStatus.isLoggedIn())
        // The screen stays open, so the member can try again.
        assertFalse(screen.isFinishing)
    }
}
