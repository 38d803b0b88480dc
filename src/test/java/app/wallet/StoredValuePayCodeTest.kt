/*
 * Drives the stored-value page against the stub server and checks its pay code from both the UI
 * and the server's own payCodes data. The first test reads the code from the view model, lets time
 * pass with idleFor and checks the countdown, balance and name. It then marks the code paid over
 * HTTP and follows the success dialog to the activity result. The second test opens a wallet that
 * gets no pay code and checks that the error dialog ends the screen with SystemError.
 */
package app.wallet

import compose.texts
import com.garravio.sdk.wallet.await
import com.garravio.sdk.wallet.openWallet
import com.garravio.sdk.wallet.idleFor
import android.app.AlertDialog
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.wallet.ui.WalletResultContract
import app.wallet.ui.WalletUrlInfo
import com.garravio.sdk.wallet.CheckType
import com.garravio.sdk.wallet.StoredValueFragment
import com.torlanix.R
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.time.Duration

/**
 * The stored-value page: the member's card with its balance, and its pay method's code with the time it
 * has left, asked every 3 s until the scan has charged it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class StoredValuePayCodeTest {
    @Test
    fun storedValuePayCodeCountsDownAndStaysUnpaidUntilTheScanChargesIt() {
        // codes is the stub server's payCodes object keyed by code, so the test can read a code's
        // paymentMethodId and status straight from the backend's side.
        val codes = StubServer.start().data.getAsJsonObject("walletsdk").getAsJsonObject("payCodes")
        val controller = openWallet(WalletUrlInfo("mp-amy-1", CheckType.StoredValue, true, false, ""))
        val activity = controller.get()
        val page = await { activity.supportFragmentManager.fragments.singleOrNull() as? StoredValueFragment }
        // An empty code counts as not issued yet, so await keeps polling until the backend has
        // handed one out.
        val code = await { page.viewModel.uiState.value?.payCode?.code?.takeIf { it.isNotEmpty() } }
        // The issued code must belong to the stored-value method, not to another of the member's
        // methods.
        assertEquals("sv-u-amy", codes.getAsJsonObject(code).get("paymentMethodId").asString)
        val view = page.requireView().findViewById<ComposeView>(R.id.stored_value_screen)!!

        // Six seconds in, the label must show a count from 50 to 59; the regex accepts any of
        // them, so the exact tick does not matter.
        idleFor(6)
        // The texts dump is the failure message, so a mismatch shows what was on screen.
        assertTrue(texts(view).toString(), texts(view).any { it.matches(Regex("Refresh code \\(5\\d\\)")) })
        assertTrue(texts(view).toString(), "Balance NT$500" in texts(view))
        assertTrue(texts(view).toString(), "Amy" in texts(view))
        // Before any charge, the server still has the code as Pending and no success fragment has
        // been added.
        assertEquals("Pending", codes.getAsJsonObject(code).get("status").asString)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("wallet.success"))

        // Marks the code paid on the stub server with an amount of 120; the page only learns of
        // this on its next request.
        okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url("http://127.0.0.1:18080/wallet-sdk/v1/pay-codes/$code/paid")
                .post("{\"amount\": 120}".toRequestBody()).build()
        ).execute().close()
        // Lets enough time pass for the next request to see the paid status.
        idleFor(3)
        await { activity.supportFragmentManager.findFragmentByTag("wallet.success") }
        val sheet = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        // The balance of 500 shown earlier, minus the 120 charged, gives the 380 expected at the
        // end of the message.
        assertTrue(shadowOf(sheet).message.toString().endsWith("Balance: 380"))
        // Confirming the dialog is what sets the activity result that WalletResultContract parses
        // below.
        sheet.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Success", WalletResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent).resultCode)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPayCodeTheWalletRefusesShowsTheSystemErrorDialogThatEndsTheScreen() {
        StubServer.start()
        // Ben's wallet isn't activated: the backend gives it no pay code
        val controller = openWallet(WalletUrlInfo("mp-ben-1", CheckType.StoredValue, true, false, ""))
        val activity = controller.get()
        // The AlertDialog inside the DialogFragment tagged wallet.error is awaited, not just the
        // fragment, so its message can be read.
        val dialog = await { (activity.supportFragmentManager.findFragmentByTag("wallet.error") as? androidx.fragment.app.DialogFragment)?.dialog as? AlertDialog }
        assertEquals("Something went wrong. Please try again later. (C:2)", shadowOf(dialog).message.toString())
        // Confirming the error dialog ends the screen, and its result code must parse as
        // SystemError.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("SystemError", WalletResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent).resultCode)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
