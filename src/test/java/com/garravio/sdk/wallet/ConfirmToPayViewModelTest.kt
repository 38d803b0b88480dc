package com.garravio.sdk.wallet

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import walletcore.ApiResult
import walletcore.WalletRepo

/** Confirm to pay an order: the server's pay methods, then the payment's outcome. */
@RunWith(RobolectricTestRunner::class)
class ConfirmToPayViewModelTest {
    private lateinit var viewModel: ConfirmToPayViewModel

    @Before
    fun setUp() {
        StubServer.start()
        val repo = WalletRepo.create(RuntimeEnvironment.getApplication())
        runBlocking {
            val signIn = (repo.signIn("mp-amy-1") as ApiResult.Success).value
            val user = (repo.user(signIn.accessToken, signIn.userId) as ApiResult.Success).value
            viewModel = ConfirmToPayViewModel(repo, signIn.accessToken, user)
        }
    }

    private fun <T> await(read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    private fun payOrder(code: String): PaymentResult {
        viewModel.exchangeToken(code)
        val methods = await { viewModel.transactionMethods.value }
        assertEquals(listOf("cc-c-1", "sv-u-amy"), methods.map { it.id })
        assertEquals("cc-c-1", viewModel.paymentMethod.value!!.id)
        viewModel.payNow()
        return await { viewModel.paymentResult.value }
    }

    @Test
    fun unpaidOrderEndsInPaymentFailed() {
        assertTrue(payOrder("ord-1001") is PaymentResult.Fail)
    }

    @Test
    fun orderSetPaidEndsInSuccess() {
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:18080/wallet-sdk/v1/payments/ord-1002/paid").post("".toRequestBody()).build()
        ).execute().close()
        val result = payOrder("ord-1002") as PaymentResult.Success
        assertEquals("80", result.amount)
    }
}
