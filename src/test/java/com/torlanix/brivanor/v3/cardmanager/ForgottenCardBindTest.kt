/*
 * Tests the member card manager's forgotten-card flow against the stub server's data for shop 2.
 * setUp logs in the shop's first member, opens MemberCardManagerActivity and waits for its card
 * list. atCodeStep submits the phone of the shop's first forgotten card and waits for the code
 * input. From there the tests enter the right code and bind, let the countdown run out and ask for
 * a code by voice, enter a wrong code, or change the binding rule before confirming. Popups are
 * found through the fragment managers, and the stub data is read both for expected values and to
 * change server behaviour in mid-test.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.login.LoginStatus
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.google.gson.JsonObject
import com.torlanix.R
import com.torlanix.module.login.MemberLoginService
import com.torlanix.module.login.PhoneLoginRequest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ForgottenCardBindTest {
    /**
     * Shop 2's section of the stub server's data; the tests read codes from it and change its card
     * rules through it.
     */
    private lateinit var shop: JsonObject
    /**
     * Set again for each test by setUp, since JUnit makes a new instance per test method.
     */
    private lateinit var screen: MemberCardManagerActivity

    @Before
    fun setUp() {
        shop = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
        val member = shop.getAsJsonArray("members")[0].asJsonObject
        val token = runBlocking {
            MemberLoginService.create().login(2, PhoneLoginRequest("886", member.get("phone").asString, member.get("password").asString))
        }.accessToken!!
        LoginStatus.signIn(token)
        screen = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        // Every test starts from a card list that has been loaded, so later list checks compare
        // against the server's data and not an empty view.
        awaitUntil { text(R.id.member_cards_list).isNotEmpty() }
    }

    /**
     * Fails after 5 s of polling; each pass sleeps 10 ms and then runs the main looper's queued
     * work so replies reach the views.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Looks in the activity's fragments and one level of their child fragment managers, because a
     * popup may be shown from a fragment's own manager; deeper nesting is not searched.
     */
    private inline fun <reified T> popups() =
        screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>()

    /**
     * Gives "" when the view is absent, so waits can poll before a step's layout exists.
     */
    private fun text(id: Int) = screen.findViewById<TextView>(id)?.text?.toString().orEmpty()

    /** The forgotten-card flow up to its code step, for the phone of the shop's forgotten cards. */
    private fun atCodeStep(): String {
        // The phone of the first entry in the shop's forgottenCards list is the one the stub
        // server has codes for.
        val phone = shop.getAsJsonArray("forgottenCards")[0].asJsonObject.get("phone").asString
        screen.findViewById<View>(R.id.member_cards_forget)!!.performClick()
        // Idling lets the forget-card form appear before its phone field is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.forget_card_phone)!!.setText(phone)
        screen.findViewById<View>(R.id.forget_card_submit)!!.performClick()
        // The code step has started once its input view exists.
        awaitUntil { screen.findViewById<View>(R.id.verify_code_input) != null }
        return phone
    }

    @Test
    fun aForgottenCardIsBoundAfterItsCode() {
        val phone = atCodeStep()
        // The right code is read from the stub server's forgottenCardCodes, keyed by the phone
        // submitted.
        val code = shop.getAsJsonObject("forgottenCardCodes").get(phone).asString
        screen.findViewById<EditText>(R.id.verify_code_input)!!.setText(code)
        screen.findViewById<View>(R.id.verify_code_confirm)!!.performClick()
        // The bind button only appears after the server accepts the code.
        awaitUntil { screen.findViewById<View>(R.id.forgotten_cards_bind) != null }
        screen.findViewById<View>(R.id.forgotten_cards_bind)!!.performClick()
        // Under the suffix rule ("8") only the card whose code ends with it is bound: the popup
        // tells one bound and one not. The first commit wires its cancel button to the confirm
        // callback (its OK only dismisses it), which closes the flow.
        awaitUntil { popups<BindForgottenMemberCardSuccessPopup>().isNotEmpty() }
        val popup = popups<BindForgottenMemberCardSuccessPopup>().single()
        assertEquals("1 cards bound, 1 failed", popup.requireView().findViewById<TextView>(R.id.message)!!.text.toString())
        // Clicking cancel, which the comment above says is wired to the confirm callback, ends the
        // flow and reloads the card list.
        popup.requireView().findViewById<View>(R.id.cancel_btn)!!.performClick()
        awaitUntil { text(R.id.member_cards_list).contains("F0005678") }
        // The bound forgotten card now follows the member's own card in the list, and the bind
        // step is gone.
        assertEquals("Amy's card M0001234\nOld store card F0005678", text(R.id.member_cards_list))
        assertEquals(null, screen.findViewById<View>(R.id.forgotten_cards_bind))
    }

    @Test
    fun aNewCodeComesByVoiceAfterTheCountDown() {
        val phone = atCodeStep()
        // The code issued at the code step, kept so that a newly issued one can be told apart.
        val first = shop.getAsJsonObject("forgottenCardCodes").get(phone).asString
        val voice = screen.findViewById<View>(R.id.verify_code_by_voice_btn)!!
        assertEquals(View.VISIBLE, voice.visibility)
        // The voice button is shown at once but stays disabled while the countdown runs.
        assertFalse(voice.isEnabled)
        // Moving the main looper's clock on by 31 s is enough to finish the countdown, after which
        // the prompt text changes and the button is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals("No code?", text(R.id.not_receive_text))
        assertTrue(voice.isEnabled)
        voice.performClick()
        // The stub server stores a new code for the phone when the voice request arrives, so a
        // changed code shows the request was made.
        awaitUntil { shop.getAsJsonObject("forgottenCardCodes").get(phone).asString != first }
        // After the request the button is disabled again.
        assertFalse(voice.isEnabled)
    }

    @Test
    fun aWrongCodeShowsTheError() {
        atCodeStep()
        screen.findViewById<EditText>(R.id.verify_code_input)!!.setText("wrong")
        screen.findViewById<View>(R.id.verify_code_confirm)!!.performClick()
        awaitUntil { text(R.id.verify_code_error).isNotEmpty() }
        assertEquals("The verification code is wrong", text(R.id.verify_code_error))
        // A rejected code keeps the flow at the code step: no bind button appears.
        assertEquals(null, screen.findViewById<View>(R.id.forgotten_cards_bind))
    }

    @Test
    fun aRuleWithoutANumberShowsThePopupAndOkClosesTheFlow() {
        val phone = atCodeStep()
        // The binding rule's validateValue is changed in the stub data after the code step and
        // before confirming, so the bind is checked against a value that is not a number.
        shop.getAsJsonObject("cardOperations").getAsJsonObject("Binding").addProperty("validateValue", "eight")
        screen.findViewById<EditText>(R.id.verify_code_input)!!.setText(shop.getAsJsonObject("forgottenCardCodes").get(phone).asString)
        screen.findViewById<View>(R.id.verify_code_confirm)!!.performClick()
        awaitUntil { screen.findViewById<View>(R.id.forgotten_cards_bind) != null }
        screen.findViewById<View>(R.id.forgotten_cards_bind)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<NormalCustomPopup>().single()
        // That bind ends in the generic busy message in a NormalCustomPopup rather than the
        // success popup.
        assertEquals("The system is busy. Please try again later.", popup.requireView().findViewById<TextView>(R.id.normal_popup_message)!!.text.toString())
        popup.requireView().findViewById<View>(R.id.normal_popup_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.findViewById<View>(R.id.forgotten_cards_bind))
        // After OK the flow is closed and the list still shows only the member's own card, so
        // nothing was bound.
        assertEquals("Amy's card M0001234", text(R.id.member_cards_list))
    }
}
