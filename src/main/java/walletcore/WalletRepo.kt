/*
 * Wraps the wallet backend's Retrofit calls. Most methods prefix the access token through bearer
 * and pass the call to call, which hands it to CoroutineHelper.safeApiCall for a PayCodeResult;
 * the two login-code methods return the raw Response instead. The companion builds one Retrofit
 * client whose Moshi reads every PayTypeData as CreditCardPayTypeData, and instance creates the
 * shared repo on first use.
 */
package walletcore

import android.content.Context
import app.activity.handlers.AppGlobals
import com.garravio.sdk.wallet.AddCardBody
import com.garravio.sdk.wallet.CardListResponse
import com.garravio.sdk.wallet.CoroutineHelper
import com.garravio.sdk.wallet.CreditCardPayTypeData
import app.wallet.ui.PayTypeData
import com.squareup.moshi.JsonAdapter
import com.garravio.sdk.wallet.ExchangeTokenBody
import com.garravio.sdk.wallet.LoginIntent
import com.garravio.sdk.wallet.LoginRequest
import com.garravio.sdk.wallet.LoginVerified
import com.garravio.sdk.wallet.PayBody
import com.garravio.sdk.wallet.VerifyLoginCodeBody
import com.garravio.sdk.wallet.PayCodeResult
import com.garravio.sdk.wallet.PayMethodsResponse
import com.garravio.sdk.wallet.PendingPayment
import com.garravio.sdk.wallet.RecommendationResponse
import com.garravio.sdk.wallet.SignInBody
import com.garravio.sdk.wallet.SignInResponse
import com.garravio.sdk.wallet.Transaction
import com.garravio.sdk.wallet.User
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.torlanix.R
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The wallet backend's calls, each answering a [PayCodeResult]. */
class WalletRepo(private val api: WalletApi) {

    /**
     * Like theme, sends no bearer value; the multipass token travels only inside a SignInBody.
     */
    suspend fun signIn(multipassToken: String): PayCodeResult<SignInResponse> = call { api.signIn(SignInBody(multipassToken)) }

    /** The theme's JSON; null when the backend has none. */
    suspend fun theme(): String? =
        when (val r = call { api.theme() }) {
            is PayCodeResult.Success -> r.value.string()
            is PayCodeResult.Error -> null
        }

    /**
     * Callers pass the raw access token; bearer adds the scheme, and userId picks the member whose
     * User is answered.
     */
    suspend fun user(accessToken: String, userId: String): PayCodeResult<User> = call { api.user(bearer(accessToken), userId) }

    suspend fun activate(accessToken: String, userId: String): PayCodeResult<User> = call { api.activate(bearer(accessToken), userId) }

    /** The member's cards; [type] keeps those of one pay type ("CreditCard"). */
    suspend fun fetchCards(accessToken: String, userId: String, type: String? = null): PayCodeResult<CardListResponse> =
        call { api.cards(bearer(accessToken), userId, type) }

    /**
     * Number and label travel together in an AddCardBody; the answer is one CardEntry, not the
     * CardListResponse that setDefaultCard and deleteCard answer.
     */
    suspend fun addCard(accessToken: String, userId: String, cardNumber: String, cardLabel: String): PayCodeResult<CardEntry> =
        call { api.addCard(bearer(accessToken), userId, AddCardBody(cardNumber, cardLabel)) }

    suspend fun setDefaultCard(accessToken: String, userId: String, cardId: String): PayCodeResult<CardListResponse> =
        call { api.setDefaultCard(bearer(accessToken), userId, cardId) }

    suspend fun deleteCard(accessToken: String, userId: String, cardId: String): PayCodeResult<CardListResponse> =
        call { api.deleteCard(bearer(accessToken), userId, cardId) }

    /**
     * Needs only the token and the code, no userId; the code goes in an ExchangeTokenBody and the
     * answer is a PendingPayment.
     */
    suspend fun exchangeToken(accessToken: String, code: String): PayCodeResult<PendingPayment> =
        call { api.exchangeToken(bearer(accessToken), ExchangeTokenBody(code)) }

    /**
     * amount is a nullable String here and is passed to payMethods unchanged, null included; topUp
     * instead takes an Int amount inside a body.
     */
    suspend fun fetchPayMethods(accessToken: String, userId: String, type: String, amount: String?): PayCodeResult<PayMethodsResponse> =
        call { api.payMethods(bearer(accessToken), userId, type, amount) }

    /**
     * The code, the chosen payMethodId and the optional passcode go together in one PayBody.
     */
    suspend fun pay(accessToken: String, userId: String, code: String, payMethodId: String, passcode: String?): PayCodeResult<Transaction> =
        call { api.pay(bearer(accessToken), userId, PayBody(code, payMethodId, passcode)) }

    suspend fun transaction(accessToken: String, userId: String, transactionId: String): PayCodeResult<Transaction> =
        call { api.transaction(bearer(accessToken), userId, transactionId) }

    /** What the backend offers first in a scene ("payment"), for a transaction when one is named. */
    suspend fun fetchRecommendations(accessToken: String, userId: String, type: String, transactionId: String?): PayCodeResult<RecommendationResponse> =
        call { api.recommendations(bearer(accessToken), userId, type, transactionId) }

    /** A fresh pay code of the member's pay method [paymentMethodId] ([method]: the code's format). */
    suspend fun requestPaymentMethodPayCode(accessToken: String, requestId: String, userId: String, paymentMethodId: String, method: String) =
        call { api.requestPaymentMethodPayCode(bearer(accessToken), requestId, userId, paymentMethodId, PayCodeBody(method)) }

    suspend fun payCodeStatus(accessToken: String, userId: String, payCode: String) =
        call { api.payCodeStatus(bearer(accessToken), userId, payCode) }

    suspend fun topUpLimits(accessToken: String, userId: String) = call { api.topUpLimits(bearer(accessToken), userId) }

    suspend fun topUp(accessToken: String, userId: String, cardId: String, amount: Int) =
        call { api.topUp(bearer(accessToken), userId, TopUpBody(cardId, amount)) }

    /** The backend's calls themselves, as app.wallet.ui's passcode and verification pieces reach them. */
    val apiProvider: WalletApiAccess get() = WalletApiAccess(api)
    /**
     * Each read of apiProvider or apiClient builds a new WalletApiAccess, but all of them hold the
     * same api.
     */
    val apiClient: WalletApiAccess get() = WalletApiAccess(api)

    /** Sends the member's sign-in code by SMS again. */
    suspend fun resendVerification(multipassToken: String): Response<LoginIntent> = api.resendLoginIntent(LoginRequest(multipassToken))

    /**
     * Like resendVerification, returns the raw Response: a non-2xx answer is not turned into
     * PayCodeResult.Error, so the caller checks isSuccessful, and a network exception reaches the
     * caller.
     */
    suspend fun verifyLoginCode(code: String, loginIntentId: String): Response<LoginVerified> =
        api.verifyLoginIntent(loginIntentId, VerifyLoginCodeBody(code))

    /**
     * Builds the bearer value from the raw token, for example t1 gives "Bearer t1".
     */
    private fun bearer(accessToken: String) = "Bearer $accessToken"

    /**
     * The funnel for every wrapped call: the block runs inside CoroutineHelper.safeApiCall, which
     * yields the Success or Error that theme, for one, matches on.
     */
    private suspend fun <T> call(block: suspend () -> Response<T>): PayCodeResult<T> = CoroutineHelper.safeApiCall(block)

    /**
     * Holds the shared Moshi and the lazy instance; create can still build separate repos from any
     * context.
     */
    companion object {
        /** A card's details are read as those of a credit card, the one pay type the cards list. */
        private val moshi: Moshi = Moshi.Builder()
            .add(JsonAdapter.Factory { type, _, m ->
                if (type == PayTypeData::class.java) m.adapter(CreditCardPayTypeData::class.java) else null
            })
            .add(KotlinJsonAdapterFactory())
            .build()

        /** One repo for the app, on the base URL of the setting wallet_api_base_url. */
        @JvmStatic
        val instance: WalletRepo by lazy { create(AppGlobals.context) }

        // Builds a new Retrofit client on each call; instance calls it once. Retrofit rejects a
        // base URL whose path does not end in a slash.
        fun create(context: Context): WalletRepo {
            val retrofit = Retrofit.Builder()
                .baseUrl(context.getString(R.string.wallet_api_base_url))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
            return WalletRepo(retrofit.create(WalletApi::class.java))
        }
    }
}

/** The one [WalletApi] under the names the callers use for it. */
class WalletApiAccess(private val api: WalletApi) {
    /**
     * The three accessors are aliases: each returns the same wrapped api object.
     */
    fun api(): WalletApi = api
    fun walletApi(): WalletApi = api
    fun service(): WalletApi = api
}
