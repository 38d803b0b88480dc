/*
 * Opens WalletActivity in ConfirmToPay mode on pay links from the stub server, runs PayNowAction
 * on the page's view model and reads the activity result through WalletResultContract. payOrder
 * holds the shared path for app links and first checks the offered methods and the default pick.
 * setPaid marks an order paid on the stub server beforehand, which decides between success and
 * failure. Other tests cover a web link whose outcome dialog survives recreation, and a member who
 * must type a passcode on a keypad.
 */
package com.garravio.sdk.wallet

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.wallet.ui.WalletResultContract
import app.wallet.ui.WalletUrlInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** A pay link opens the wallet on its confirm-to-pay page; the app gets the payment's outcome. */
@RunWith(RobolectricTestRunner::class)
class ConfirmToPayFragmentTest {
    @Before
    fun setUp() {
        // The stub server is started before each test, since every test talks to it.
        StubServer.start()
    }

    /**
     * Waits for the method list and the default pick, pays, then waits for the activity to finish
     * and returns it so its result can be read.
     */
    private fun payOrder(code: String): WalletActivity {
        val info = WalletUrlInfo("mp-amy-1", CheckType.ConfirmToPay, true, false, "https://wallet.garravio.com/pay?code=$code&device=app")
        val activity = openWallet(info).get()
        val page = await { activity.supportFragmentManager.fragments.firstOrNull() as? ConfirmToPayFragment }
        val methods = await { page.confirmToPayViewModel.transactionMethods.value }
        // the default card is chosen by the first commit's getTransactionMethods
        assertEquals(listOf("Visa 1111", "sv-u-amy"), methods.methods.map { it.title })
        // The default pick must be the card, which is the first listed method.
        assertEquals("Visa 1111", await { page.confirmToPayViewModel.paymentMethod.value }.title)
        PayNowAction(page.confirmToPayViewModel).invoke()
        // isFinishing becomes null while false, so await waits until the wallet ends itself.
        await { activity.isFinishing.takeIf { it } }
        return activity
    }

    /**
     * Decodes the activity's result code and intent the same way a caller of the wallet would.
     */
    private fun result(activity: WalletActivity) =
        WalletResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)

    /** The outcome comes from the first commit's transaction check (getTransaction). */
    @Test
    fun unpaidOrderEndsInPaymentFailed() {
        assertEquals("PayResultFail", result(payOrder("ord-1001")).resultCode)
    }

    /**
     * POSTs an empty body to the stub's paid endpoint for that order; it must run before payOrder
     * so the transaction check finds the order paid.
     */
    private fun setPaid(code: String) = OkHttpClient().newCall(
        Request.Builder().url("http://127.0.0.1:18080/wallet-sdk/v1/payments/$code/paid").post("".toRequestBody()).build()
    ).execute().close()

    @Test
    fun orderSetPaidEndsInSuccess() {
        setPaid("ord-1002")
        assertEquals("PayResultSuccess", result(payOrder("ord-1002")).resultCode)
    }

    /** A web order's outcome shows in a dialog; turned with the screen, it still shows the amount and its close ends the wallet. */
    @Test
    fun outcomeDialogTurnedWithTheScreenStillEndsTheWallet() {
        setPaid("ord-1002")
        // Same paid order, but with device=web: the outcome shows in a DialogFragment tagged
        // pay.success instead of ending the activity at once.
        val wallet = openWallet(WalletUrlInfo("mp-amy-1", CheckType.ConfirmToPay, true, false, "https://wallet.garravio.com/pay?code=ord-1002&device=web"))
        val page = await { wallet.get().supportFragmentManager.fragments.firstOrNull() as? ConfirmToPayFragment }
        await { page.confirmToPayViewModel.paymentMethod.value }
        PayNowAction(page.confirmToPayViewModel).invoke()
        await { wallet.get().supportFragmentManager.findFragmentByTag("pay.success") }
        // recreate rebuilds the activity as a screen turn would, so the fragment and dialog are
        // looked up again through wallet.get() rather than through old references.
        wallet.recreate()
        val dialog = await { (wallet.get().supportFragmentManager.findFragmentByTag("pay.success") as? DialogFragment)?.dialog as? AlertDialog }
        // The rebuilt dialog must still show the paid amount.
        assertEquals("Paid NT$80", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { wallet.get().isFinishing.takeIf { it } }
        // Closing the dialog ends the wallet with a success result.
        assertEquals("PayResultSuccess", result(wallet.get()).resultCode)
    }

    @Test
    fun passcodeMemberPaysWithTheKeypadPasscode() {
        setPaid("ord-1002")
        // This member's payment asks for a passcode, so paying adds a keypad fragment, found as
        // the last fragment.
        val info = WalletUrlInfo("mp-cal-1", CheckType.ConfirmToPay, true, false, "https://wallet.garravio.com/pay?code=ord-1002&device=app")
        val activity = openWallet(info).get()
        val page = await { activity.supportFragmentManager.fragments.firstOrNull() as? ConfirmToPayFragment }
        await { page.confirmToPayViewModel.paymentMethod.value }
        PayNowAction(page.confirmToPayViewModel).invoke()
        val keypad = await { activity.supportFragmentManager.fragments.lastOrNull() as? StoredValueItemData }.requireView()
        // Idled so the keypad's views are in place before any key is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        // a slip on the fourth digit, taken back
        for (key in listOf("2", "4", "6", "9")) keypad.findViewWithTag<android.view.View>("passcode.key.$key").performClick()
        keypad.findViewById<android.view.View>(R.id.passcode_backspace)!!.performClick()
        // After 2, 4, 6, 9 and one backspace, three digits remain: three filled dots and three
        // empty ones.
        assertEquals("●●●○○○", keypad.findViewById<android.widget.TextView>(R.id.passcode_input)!!.text.toString())
        // 8, 1 and 0 bring the input to six digits; no confirm press follows, so the sixth digit
        // alone must lead to payment and the activity finishing.
        for (key in listOf("8", "1", "0")) keypad.findViewWithTag<android.view.View>("passcode.key.$key").performClick()
        await { activity.isFinishing.takeIf { it } }
        assertEquals("PayResultSuccess", result(activity).resultCode)
    }
}
