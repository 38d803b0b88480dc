/*
 * Opens WalletActivity through openWallet with a WalletUrlInfo and checks where each link lands. A
 * test either finds the first page shown, or finds the activity finishing with a result that
 * WalletResultContract.parseResult reads back from the shadow's result code and intent. Pages are
 * driven by view ids, by tags (ManageNavigateType, NavigationOption) or by Compose semantics
 * nodes. A stub server is started before each test. The controller field is shared with tearDown,
 * which destroys the activity whatever the test did.
 */
package com.garravio.sdk.wallet

import compose.nodes
import compose.texts
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.wallet.ui.WalletResultContract
import app.wallet.ui.WalletUrlInfo
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The wallet screen that a wallet link opens, with the extras of the app's WalletResultContract. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {
    /**
     * This stays null if a test fails before open runs, and the safe calls in tearDown then skip
     * it.
     */
    private var controller: org.robolectric.android.controller.ActivityController<WalletActivity>? = null

    @Before
    fun setUp() {
        StubServer.start()
    }

    /** The pages are Compose screens: the activity is ended, else later Compose tests hang. */
    @org.junit.After
    fun tearDown() {
        // Runs work the test left queued on the main looper before the activity is paused.
        shadowOf(Looper.getMainLooper()).idle()
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes any CardSummary, and the tests pass a WalletUrlInfo. It polls up to 100 times with a
     * 20 ms sleep between tries, so about 2 s plus idle time.
     */
    private fun open(info: app.wallet.ui.CardSummary): WalletActivity {
        controller = openWallet(info)
        val activity = controller!!.get()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Redirecting links finish the activity without showing a page, so a finishing
            // activity also ends the wait.
            if (activity.isFinishing || activity.supportFragmentManager.fragments.isNotEmpty()) return activity
            Thread.sleep(20)
        }
        // On timeout it still returns the activity, and the test's own assertions then report what
        // is missing.
        return activity
    }

    @Test
    fun newMemberLandsOnTheWelcomePage() {
        val activity = open(WalletUrlInfo("mp-ben-1", CheckType.OpenUrl, true, true, "https://wallet.garravio.com/open"))
        // single() also asserts that the link opened exactly one page.
        val page = activity.supportFragmentManager.fragments.single()
        assertTrue(page is WelcomeFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val title = page.requireView().findViewById<android.widget.TextView>(R.id.wallet_title)!!
        assertEquals("Welcome to TorlaPay", title.text.toString())
    }

    @Test
    fun memberCardsCheckRedirectsToTheAppsMemberCards() {
        // The Check type finishes at once, so open returns through its isFinishing check.
        val activity = open(WalletUrlInfo("mp-amy-1", CheckType.Check, true, false, ""))
        assertTrue(activity.isFinishing)
        val result = WalletResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("Redirect", result.resultCode)
        assertEquals("wallet-sdk-result://MemberCards?exitPage=Check", result.redirectUrl)
    }

    @Test
    fun activationReachesTheSuccessPage() {
        val activity = open(WalletUrlInfo("mp-ben-1", CheckType.OpenUrl, true, true, "https://wallet.garravio.com/open"))
        // next_step on the welcome page leads to the card form. Fragments stack, so the waits look
        // at the last one.
        activity.supportFragmentManager.fragments.single().requireView().findViewById<android.view.View>(R.id.next_step)!!.performClick()
        val addCard = await { activity.supportFragmentManager.fragments.lastOrNull() as? AddCreditCardFragment }
        shadowOf(Looper.getMainLooper()).idle()
        val form = addCard.requireView()
        form.findViewById<android.widget.EditText>(R.id.card_number)!!.setText("4111222233334444")
        form.findViewById<android.widget.EditText>(R.id.card_label)!!.setText("Visa")
        // A valid-looking number and a label are entered before submit. The success page is then
        // awaited.
        form.findViewById<android.view.View>(R.id.card_submit)!!.performClick()
        val success = await { activity.supportFragmentManager.fragments.lastOrNull() as? ActivateSuccessFragment }
        shadowOf(Looper.getMainLooper()).idle()
        val title = success.requireView().findViewById<android.widget.TextView>(R.id.activate_success_title)!!
        assertEquals("Your wallet is ready", title.text.toString())
    }

    @Test
    fun manageMenuHandsMemberCardsBackToTheApp() {
        val activity = open(WalletUrlInfo("mp-amy-1", CheckType.OpenUrl, true, false, "https://wallet.garravio.com/manage"))
        val menu = activity.supportFragmentManager.fragments.single() as ManageFragment
        shadowOf(Looper.getMainLooper()).idle()
        // Menu items are found by their ManageNavigateType tag.
        menu.requireView().findViewWithTag<android.view.View>(app.wallet.ui.ManageNavigateType.MemberCards)!!.performClick()
        // This is asserted right after the click with no idle, so the item must finish the
        // activity inside its click handler.
        assertTrue(activity.isFinishing)
        val result = WalletResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("Redirect", result.resultCode)
        assertEquals("wallet-sdk-result://MemberCards?exitPage=Manage", result.redirectUrl)
    }

    @Test
    fun creditCardsAreListedAndDeleted() {
        // The Manage check type opens the manage menu as the only fragment.
        val activity = open(WalletUrlInfo("mp-amy-1", CheckType.Manage, true, false, ""))
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.single().requireView()
            .findViewWithTag<android.view.View>(app.wallet.ui.ManageNavigateType.CreditCardManage)!!.performClick()
        val page = await { activity.supportFragmentManager.fragments.lastOrNull() as? CreditCardManageFragment }
        val list = page.requireView().findViewById<ComposeView>(R.id.credit_card_list)!!
        // Waits on the unmerged texts of the list until the stored card has loaded.
        await { texts(list).takeIf { "Daily card" in it } }
        // Checks both the card's texts and their order, ending with the add entry.
        assertEquals(listOf("Daily card", "4111 11** **** 1111", "Added 2026/03/02", "Default", "Add a credit card"), texts(list))
        // Deleting asks for no confirmation here: the next wait is already for the empty-list
        // text.
        deleteIcon(list).invoke()
        await { texts(list).takeIf { "No credit card yet" in it } }
    }

    @Test
    fun aNewerWalletSignInElsewhereEndsTheScreenAsDuplicatedLogin() {
        val activity = open(WalletUrlInfo("mp-amy-1", CheckType.Manage, true, false, ""))
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.single().requireView()
            .findViewWithTag<android.view.View>(app.wallet.ui.ManageNavigateType.CreditCardManage)!!.performClick()
        val page = await { activity.supportFragmentManager.fragments.lastOrNull() as? CreditCardManageFragment }
        val list = page.requireView().findViewById<ComposeView>(R.id.credit_card_list)!!
        // The list is loaded before the second sign-in, so this screen's session is already in use
        // when the other one starts.
        await { texts(list).takeIf { "Daily card" in it } }
        // the member signs in to the wallet on another device
        okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url("http://127.0.0.1:18080/wallet-sdk/v1/auth/multipass")
                .post("{\"multipassToken\": \"mp-amy-1\"}".toRequestBody()).build()
        ).execute().close()
        // The delete is this screen's next server call after the other sign-in, and its answer
        // brings up the dialog awaited below.
        deleteIcon(list).invoke()
        val dialog = await { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        assertEquals("You signed in to the wallet on another device.", shadowOf(dialog).message.toString())
        // Confirming the dialog finishes the activity with the DuplicatedLogin result code.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val result = WalletResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("DuplicatedLogin", result.resultCode)
    }

    @Test
    fun payInStoreAsksBeforeTheECarrierRedirect() {
        // The PayOffline type opens OfflineRefreshFragment as the only page.
        val activity = open(WalletUrlInfo("mp-amy-1", CheckType.PayOffline, true, false, ""))
        val page = activity.supportFragmentManager.fragments.single() as OfflineRefreshFragment
        shadowOf(Looper.getMainLooper()).idle()
        page.requireView().findViewWithTag<android.view.View>(NavigationOption.ECarrier)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap alone must not leave the screen: the dialog asks first.
        assertTrue(!activity.isFinishing)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Only the positive button leads to the ECarrier redirect result.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val result = WalletResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("wallet-sdk-result://ECarrier?exitPage=PayOffline", result.redirectUrl)
    }

    @Test
    fun payInStoreOffersTheRecommendedPayType() {
        val activity = open(WalletUrlInfo("mp-amy-1", CheckType.PayOffline, true, false, ""))
        val page = activity.supportFragmentManager.fragments.single() as OfflineRefreshFragment
        // page.view is null until the view is created, hence the safe calls. Empty text also
        // counts as no answer yet.
        val payType = await {
            page.view?.findViewById<android.widget.TextView>(R.id.pay_offline_pay_type)?.takeIf { it.text.isNotEmpty() }
        }
        assertEquals("Pay by credit card", payType.text.toString())
    }

    /** The card's delete icon: the tappable image. */
    private fun deleteIcon(view: ComposeView): () -> Boolean = nodes(view).first {
        // The first unmerged node that has both a content description and a click action counts as
        // the delete icon. The returned lambda is the click action itself, and its Boolean is what
        // the action reports.
        it.config.getOrNull(SemanticsProperties.ContentDescription) != null && it.config.getOrNull(SemanticsActions.OnClick) != null
    }.config[SemanticsActions.OnClick].action!!

}
