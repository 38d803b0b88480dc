/*
 * Opens WalletActivity in PayOffline mode and follows OfflineRefreshFragment's payCodeState, while
 * checking the same codes in the stub server's payCodes data. The first test lets time run with
 * idleFor to see the countdown, the expiry of an unscanned code and its replacement. It then marks
 * the new code paid over HTTP and expects the wallet to finish with PayResultSuccess. The second
 * test starts on the credit-card pay type, clicks the Stored value option through merged semantics
 * and checks that the new code belongs to the stored-value method.
 */
package com.garravio.sdk.wallet

import compose.nodes
import compose.texts
import androidx.compose.ui.semantics.SemanticsActions
import com.garravio.sdk.wallet.data.paytype.PayType
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.wallet.ui.WalletResultContract
import app.wallet.ui.WalletUrlInfo
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/** Pay in store: the pay code of the offered pay type, its countdown, its refresh and its state. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class PayOfflineTest {
    @Test
    fun payCodeCountsDownIsRefreshedWhenItExpiresAndEndsUnpaidUntilTheScanIsPaid() {
        val codes = StubServer.start().data.getAsJsonObject("walletsdk").getAsJsonObject("payCodes")
        val controller = openWallet(WalletUrlInfo("mp-amy-1", CheckType.PayOffline, true, false, ""))
        val activity = controller.get()
        val page = await { activity.supportFragmentManager.fragments.singleOrNull() as? OfflineRefreshFragment }
        // An empty carrier code counts as not issued yet, so await keeps polling.
        val first = await { page.viewModel.payCodeState.value?.carrierCode?.takeIf { it.isNotEmpty() } }
        // The code shown must be one the stub server issued, along with a barcode.
        assertTrue(codes.has(first))
        assertNotNull(page.viewModel.payCodeState.value!!.barcode)
        val view = page.requireView().findViewById<ComposeView>(R.id.pay_offline_code)!!

        // the refresh row counts down once five seconds have passed
        idleFor(6)
        // The regex accepts any count from 50 to 59, so the exact tick does not matter.
        assertTrue(texts(view).toString(), texts(view).any { it.matches(Regex("Refresh code \\(5\\d\\)")) })
        // the store hasn't scanned it: still unpaid when the code runs out, and a new one is shown
        idleFor(55)
        // The replacement is awaited as any non-empty code that differs from the first.
        val second = await { page.viewModel.payCodeState.value?.carrierCode?.takeIf { it.isNotEmpty() && it != first } }
        // The unpaid, expired code is recorded as Fail on the server, and the wallet stays open.
        assertEquals("Fail", codes.getAsJsonObject(first).get("status").asString)
        assertTrue(!activity.isFinishing)

        // Only the replacement code is marked paid, with an empty JSON body.
        okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url("http://127.0.0.1:18080/wallet-sdk/v1/pay-codes/$second/paid")
                .post("{}".toRequestBody()).build()
        ).execute().close()
        // Gives the page time for its next check to see the paid status.
        idleFor(3)
        await { activity.takeIf { it.isFinishing } }
        val result = WalletResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("PayResultSuccess", result.resultCode)
        // The codes differ, so the success came from the refreshed code.
        assertNotEquals(first, second)
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickingStoredValueShowsTheStoredValueMethodsCode() {
        val codes = StubServer.start().data.getAsJsonObject("walletsdk").getAsJsonObject("payCodes")
        val controller = openWallet(WalletUrlInfo("mp-amy-1", CheckType.PayOffline, true, false, ""))
        val page = await { controller.get().supportFragmentManager.fragments.singleOrNull() as? OfflineRefreshFragment }
        await { page.viewModel.payCodeState.value?.carrierCode?.takeIf { it.isNotEmpty() } }
        // The page starts on CreditCard, so a stored-value code can only come from the pick below.
        assertEquals(PayType.CreditCard, page.viewModel.payType.value)
        val view = page.requireView().findViewById<ComposeView>(R.id.pay_offline_code)!!
        // the pick goes through the first commit's PasscodeActionAction
        nodes(view, merged = true).first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Stored value" } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // The code and the pay type are checked together, so a code still left over from the
        // credit-card type is not taken.
        val code = await { page.viewModel.payCodeState.value?.carrierCode?.takeIf { it.isNotEmpty() && page.viewModel.payType.value == PayType.StoredValue } }
        // The new code must belong to the stored-value method.
        assertEquals("sv-u-amy", codes.getAsJsonObject(code).get("paymentMethodId").asString)
        // Torn down and idled so nothing from this wallet keeps running after the test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets [seconds] pass on the main looper, with the backend's answers. */

}
