package walletcore

import android.content.Context
import app.activity.handlers.AppGlobals
import com.garravio.sdk.wallet.AddCardBody
import com.garravio.sdk.wallet.CardListResponse
import com.garravio.sdk.wallet.CreditCardDetail
import com.garravio.sdk.wallet.ExchangeTokenBody
import com.garravio.sdk.wallet.PayBody
import com.garravio.sdk.wallet.PayMethodsResponse
import com.garravio.sdk.wallet.PendingPayment
import com.garravio.sdk.wallet.SignInBody
import com.garravio.sdk.wallet.SignInResponse
import com.garravio.sdk.wallet.Transaction
import com.garravio.sdk.wallet.User
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.torlanix.R
import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The wallet backend's calls, each answering an [ApiResult]. */
class WalletRepo(private val api: WalletApi) {

    suspend fun signIn(multipassToken: String): ApiResult<SignInResponse> = call { api.signIn(SignInBody(multipassToken)) }

    /** The theme's JSON; null when the backend has none. */
    suspend fun theme(): String? =
        when (val r = call { api.theme() }) {
            is ApiResult.Success -> r.value.string()
            is ApiResult.Failure -> null
        }

    suspend fun user(accessToken: String, userId: String): ApiResult<User> = call { api.user(bearer(accessToken), userId) }

    suspend fun activate(accessToken: String, userId: String): ApiResult<User> = call { api.activate(bearer(accessToken), userId) }

    suspend fun fetchCards(accessToken: String, userId: String): ApiResult<CardListResponse> =
        call { api.cards(bearer(accessToken), userId) }

    suspend fun addCard(accessToken: String, userId: String, cardNumber: String, cardLabel: String): ApiResult<CreditCardDetail> =
        call { api.addCard(bearer(accessToken), userId, AddCardBody(cardNumber, cardLabel)) }

    suspend fun setDefaultCard(accessToken: String, userId: String, cardId: String): ApiResult<CardListResponse> =
        call { api.setDefaultCard(bearer(accessToken), userId, cardId) }

    suspend fun deleteCard(accessToken: String, userId: String, cardId: String): ApiResult<CardListResponse> =
        call { api.deleteCard(bearer(accessToken), userId, cardId) }

    suspend fun exchangeToken(accessToken: String, code: String): ApiResult<PendingPayment> =
        call { api.exchangeToken(bearer(accessToken), ExchangeTokenBody(code)) }

    suspend fun fetchPayMethods(accessToken: String, userId: String, type: String, amount: String?): ApiResult<PayMethodsResponse> =
        call { api.payMethods(bearer(accessToken), userId, type, amount) }

    suspend fun pay(accessToken: String, userId: String, code: String, payMethodId: String, passcode: String?): ApiResult<Transaction> =
        call { api.pay(bearer(accessToken), userId, PayBody(code, payMethodId, passcode)) }

    suspend fun transaction(accessToken: String, userId: String, transactionId: String): ApiResult<Transaction> =
        call { api.transaction(bearer(accessToken), userId, transactionId) }

    private fun bearer(accessToken: String) = "Bearer $accessToken"

    private suspend fun <T> call(block: suspend () -> Response<T>): ApiResult<T> {
        val response = try {
            block()
        } catch (e: IOException) {
            return ApiResult.Failure("Connection", e.message ?: "")
        }
        val body = response.body()
        if (response.isSuccessful && body != null) return ApiResult.Success(body)
        // The backend answers errors as {"errorCode": …, "message": …}.
        val error = response.errorBody()?.string()?.let {
            runCatching { moshi.adapter(ErrorAnswer::class.java).fromJson(it) }.getOrNull()
        }
        return ApiResult.Failure(error?.errorCode ?: "Http${response.code()}", error?.message ?: "")
    }

    private data class ErrorAnswer(val errorCode: String?, val message: String?)

    companion object {
        private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        /** One repo for the app, on the base URL of the setting wallet_api_base_url. */
        @JvmStatic
        val instance: WalletRepo by lazy { create(AppGlobals.context) }

        fun create(context: Context): WalletRepo =
            WalletRepo(
                Retrofit.Builder()
                    .baseUrl(context.getString(R.string.wallet_api_base_url))
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
                    .create(WalletApi::class.java)
            )
    }
}
