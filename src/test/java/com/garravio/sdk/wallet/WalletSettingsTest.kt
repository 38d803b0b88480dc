/*
 * Opens the wallet's settings page from the manage menu and drives its passcode change, its SMS
 * code reset and its biometric enrolment. setUp resets the stub server, opens the Manage link and
 * taps the Settings entry, then waits for EncryptionFragment. The tests then work from that page.
 * Passcodes are typed through keypad nodes found by content description, and page steps are
 * awaited by their title text. Outcomes are checked on the server's own stored user record, which
 * user() reads.
 */
package com.garravio.sdk.wallet

import compose.nodes
import compose.texts
import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.WalletUrlInfo
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** The wallet settings page of the manage menu: the passcode change, a forgotten passcode's SMS code, biometric sign-in. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class WalletSettingsTest {
    /**
     * JUnit makes a new instance for each test, so start runs once per test and reset follows in
     * setUp.
     */
    private val server = StubServer.start()
    private lateinit var controller: ActivityController<WalletActivity>
    /**
     * A getter, so it reads the controller that setUp assigned. Used before setUp, it throws
     * because the lateinit is unset.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // Called before the wallet opens, so everything the screen loads comes after the reset.
        server.reset()
        // Cal's wallet asks for the passcode 246810
        controller = openWallet(WalletUrlInfo("mp-cal-1", CheckType.Manage, true, false, ""))
        await { activity.supportFragmentManager.fragments.lastOrNull() as? ManageFragment }
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.last().requireView()
            .findViewWithTag<android.view.View>(ManageNavigateType.Settings)!!.performClick()
        await { activity.supportFragmentManager.fragments.lastOrNull() as? EncryptionFragment }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Other fragments can be stacked, so this takes the last settings fragment. last() throws if
     * there is none.
     */
    private fun settings() = activity.supportFragmentManager.fragments.filterIsInstance<EncryptionFragment>().last().requireView()

    /**
     * Opens the passcode page from settings and returns its root, which the page's code makes a
     * ComposeView.
     */
    private fun passcodePage(): ComposeView {
        settings().requireViewById<Button>(com.torlanix.R.id.wallet_change_passcode).performClick()
        val page = await { activity.supportFragmentManager.fragments.lastOrNull() as? PasscodeFragment }
        shadowOf(Looper.getMainLooper()).idle()
        return page.requireView() as ComposeView
    }

    /**
     * Idles after each tap so recomposition is done before the next key is found.
     */
    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each character selects its key by a content description such as passcode.key.2. single
     * throws if a key is missing or appears twice, so "246810" means six taps.
     */
    private fun enter(view: ComposeView, passcode: String) = passcode.forEach { digit ->
        tap(nodes(view).single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("passcode.key.$digit") })
    }

    /**
     * Answers only when one unmerged text equals the title exactly.
     */
    private fun awaitTitle(view: ComposeView, title: String) = await { texts(view).firstOrNull { it == title } }

    private fun user() = server.data.getAsJsonObject("walletsdk").getAsJsonObject("users").getAsJsonObject("u-cal")

    @Test
    fun passcodeChangeRefusesAWrongCurrentPasscode() {
        val page = passcodePage()
        awaitTitle(page, "Enter your current passcode")
        // A wrong six-digit entry brings an error dialog, and the page stays on the
        // current-passcode step.
        enter(page, "111111")
        val dialog = await { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        assertEquals("The passcode is incorrect.", shadowOf(dialog).message.toString())
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // After the dialog is dismissed, the correct passcode moves the page on to the
        // new-passcode step.
        enter(page, "246810")
        awaitTitle(page, "Enter a new passcode")
        enter(page, "135790")
        awaitTitle(page, "Your passcode is changed")
        assertEquals("135790", user().get("passcode").asString)
    }

    @Test
    fun forgottenPasscodeIsResetWithTheSmsCodeAfterTheResendCountdown() {
        val page = passcodePage()
        // The link is found by its joined text, and single fails if more than one node carries it.
        tap(nodes(page).single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") == "Forgot passcode?" })
        val passcode = activity.supportFragmentManager.fragments.last() as PasscodeFragment
        // The verify dialog is a child of the passcode fragment, not of the activity.
        val verify = await { passcode.childFragmentManager.fragments.lastOrNull() as? VerifyDialogFragment }
        val sms = server.data.getAsJsonObject("walletsdk").getAsJsonObject("smsCodes")
        // The server keeps the code it sent under the user's forget key, and that code is what the
        // test types later.
        val first = await { sms.get("forget-u-cal")?.asString }
        val view = verify.requireView()
        val resend = view.requireViewById<Button>(com.torlanix.R.id.verify_resend)
        // Pressing the no-SMS button starts the resend countdown checked below.
        view.requireViewById<Button>(com.torlanix.R.id.verify_no_sms).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // a new code can be asked for once the countdown has run out
        assertTrue(resend.text.startsWith("Send again in"))
        assertTrue(!resend.isEnabled)
        // 61 s of looper time is enough for the countdown to end. This steps the clock once, not
        // second by second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("Send the code again", resend.text.toString())
        resend.performClick()
        // Waits until the stored code is a new one, not just present.
        val second = await { sms.get("forget-u-cal")?.asString?.takeIf { it != first } }
        assertNotEquals(first, second)
        val code = view.requireViewById<EditText>(com.torlanix.R.id.verify_code)
        // After the resend, the first code is refused.
        code.setText(first)
        view.requireViewById<Button>(com.torlanix.R.id.verify_submit).performClick()
        // ifEmpty turns an empty error into null, so the wait lasts until a message shows.
        await { view.requireViewById<TextView>(com.torlanix.R.id.verify_code_error).text.toString().ifEmpty { null } }
        assertEquals("The code is incorrect.", view.requireViewById<TextView>(com.torlanix.R.id.verify_code_error).text.toString())
        // The latest code is accepted and leads to the new-passcode step.
        code.setText(second)
        view.requireViewById<Button>(com.torlanix.R.id.verify_submit).performClick()
        awaitTitle(page, "Enter a new passcode")
        enter(page, "975310")
        awaitTitle(page, "Your passcode is changed")
        assertEquals("975310", user().get("passcode").asString)
    }

    @Test
    fun biometricEnrolmentOpensThePlatformsEnrolmentThenTellsTheKeyCouldNotBeMade() {
        settings().requireViewById<Button>(com.torlanix.R.id.wallet_biometrics_enroll).performClick()
        // The enrol button starts the platform's enrolment for a result.
        val enrol = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, enrol.intent.action)
        // Only strong biometrics are allowed. getIntExtra's default 0 makes a missing extra fail
        // this check.
        assertEquals(
            android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG,
            enrol.intent.getIntExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, 0),
        )
        // back from the platform's settings; Robolectric's framework has no Android key store
        shadowOf(activity).receiveResult(enrol.intent, Activity.RESULT_OK, null)
        // With no key store, making the key fails and a dialog says so.
        val dialog = await { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        assertEquals("Biometric sign-in could not be set up on this device.", shadowOf(dialog).message.toString())
        // The status text stays off after the failure.
        assertEquals("Biometric sign-in is off", settings().requireViewById<TextView>(com.torlanix.R.id.wallet_biometrics_status).text.toString())
    }
}
