package walletcore

import app.wallet.ui.PaymentMethodDetailPacket
import app.wallet.ui.SdkStorage
import com.garravio.sdk.wallet.AddCardBody
import com.garravio.sdk.wallet.CardListResponse
import com.garravio.sdk.wallet.ExchangeTokenBody
import com.garravio.sdk.wallet.ForgetVerificationRequest
import com.garravio.sdk.wallet.LoginIntent
import com.garravio.sdk.wallet.LoginRequest
import com.garravio.sdk.wallet.LoginVerified
import com.garravio.sdk.wallet.MultipassLoginRequest
import com.garravio.sdk.wallet.PasscodeCheckRequest
import com.garravio.sdk.wallet.PasscodeRequest
import com.garravio.sdk.wallet.PayBody
import com.garravio.sdk.wallet.PayMethodsResponse
import com.garravio.sdk.wallet.PaymentMethodRequest
import com.garravio.sdk.wallet.PaymentRequest
import com.garravio.sdk.wallet.PendingPayment
import com.garravio.sdk.wallet.RecommendationResponse
import com.garravio.sdk.wallet.SignInBody
import com.garravio.sdk.wallet.SignInResponse
import com.garravio.sdk.wallet.StoredValueCallback
import com.garravio.sdk.wallet.Transaction
import com.garravio.sdk.wallet.UpdatePasscodeRequest
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.VerifyForgetCodeRequest
import com.garravio.sdk.wallet.VerifyLoginCodeBody
import com.garravio.sdk.wallet.WalletPasscodes
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
/** The wallet backend, at the setting wallet_api_base_url. */
interface WalletApi {
    @POST("v1/auth/multipass")
    suspend fun signIn(@Body body: SignInBody): Response<SignInResponse>

    /** The wallet's theme, as JSON (ThemeData reads it with Gson). */
    @GET("v1/theme")
    suspend fun theme(): Response<okhttp3.ResponseBody>

    @GET("v1/users/{userId}")
    suspend fun user(@Header("Authorization") auth: String, @Path("userId") userId: String): Response<User>

    @POST("v1/users/{userId}/activate")
    suspend fun activate(@Header("Authorization") auth: String, @Path("userId") userId: String): Response<User>

    @GET("v1/users/{userId}/cards")
    suspend fun cards(
        @Header("Authorization") auth: String,
        @Path("userId") userId: String,
        @Query("type") type: String?,
    ): Response<CardListResponse>

    @POST("v1/users/{userId}/cards")
    suspend fun addCard(
        @Header("Authorization") auth: String,
        @Path("userId") userId: String,
        @Body body: AddCardBody,
    ): Response<CardEntry>

    @PUT("v1/users/{userId}/cards/{cardId}/default")
    suspend fun setDefaultCard(
        @Header("Authorization") auth: String,
        @Path("userId") userId: String,
        @Path("cardId") cardId: String,
    ): Response<CardListResponse>

    @DELETE("v1/users/{userId}/cards/{cardId}")
    suspend fun deleteCard(
        @Header("Authorization") auth: String,
        @Path("userId") userId: String,
        @Path("cardId") cardId: String,
    ): Response<CardListResponse>

    @POST("v1/payments/exchange")
    suspend fun exchangeToken(@Header("Authorization") auth: String, @Body body: ExchangeTokenBody): Response<PendingPayment>

    @GET("v1/users/{userId}/pay-methods")
    suspend fun payMethods(
        @Header("Authorization") auth: String,
        @Path("userId") userId: String,
        @Query("type") type: String,
        @Query("amount") amount: String?,
    ): Response<PayMethodsResponse>

    @POST("v1/users/{userId}/transactions")
    suspend fun pay(
        @Header("Authorization") auth: String,
        @Path("userId") userId: String,
        @Body body: PayBody,
    ): Response<Transaction>

    @GET("v1/users/{userId}/transactions/{transactionId}")
    suspend fun transaction(
        @Header("Authorization") auth: String,
        @Path("userId") userId: String,
        @Path("transactionId") transactionId: String,
    ): Response<Transaction>

    @GET("v1/users/{userId}/recommendations")
    suspend fun recommendations(
        @Header("Authorization") auth: String,
        @Path("userId") userId: String,
        @Query("type") type: String,
        @Query("transactionId") transactionId: String?,
    ): Response<RecommendationResponse>

    // The passcode and the SMS verification of sign-in and of a forgotten passcode; app.wallet.ui's
    // pieces pass the session token as it is (the backend takes it with or without "Bearer ").

    @POST("v1/users/{userId}/passcode/check")
    suspend fun checkPasscode(
        @Path("userId") userId: String,
        @Header("Authorization") sessionToken: String,
        @Body body: PasscodeCheckRequest,
    ): Response<SdkStorage>

    @POST("v1/users/{userId}/passcode")
    suspend fun setPasscode(
        @Path("userId") userId: String,
        @Header("Authorization") sessionToken: String,
        @Body body: WalletPasscodes,
    ): Response<SdkStorage>

    @PUT("v1/users/{userId}/passcode")
    suspend fun updatePasscode(
        @Path("userId") userId: String,
        @Header("Authorization") sessionToken: String,
        @Body body: UpdatePasscodeRequest,
    ): Response<SdkStorage>

    /** A forgotten passcode: the code sent by SMS, which answers the reset it allows. */
    @POST("v1/users/{userId}/passcode/forget/verify")
    suspend fun verifyForgetVerificationCode(
        @Header("Authorization") sessionToken: String,
        @Path("userId") userId: String,
        @Body body: VerifyForgetCodeRequest,
    ): Response<SdkStorage>

    /** A forgotten passcode: the backend sends the member a code by SMS. */
    @POST("v1/users/{userId}/passcode/forget/verifications")
    suspend fun sendForgetVerifications(
        @Header("Authorization") sessionToken: String,
        @Path("userId") userId: String,
        @Body body: ForgetVerificationRequest,
    ): Response<SdkStorage>

    @POST("v1/passcode-reset-intents/{intentId}/passcode")
    suspend fun resetPasscode(
        @Header("Authorization") sessionToken: String,
        @Path("intentId") passcodeResetIntentId: String,
        @Body body: PasscodeRequest,
    ): Response<SdkStorage>

    @POST("v1/auth/multipass")
    suspend fun multipassLogin(@Body body: MultipassLoginRequest): Response<SignInResponse>

    /** Asks for a sign-in by SMS code: the backend sends the code to the member's phone. */
    @POST("v1/auth/login-intents")
    suspend fun loginIntent(@Body body: LoginRequest): Response<LoginIntent>

    @POST("v1/auth/login-intents/resend")
    suspend fun resendLoginIntent(@Body body: LoginRequest): Response<LoginIntent>

    @POST("v1/auth/login-intents/{loginIntentId}/verify")
    suspend fun verifyLoginIntent(
        @Path("loginIntentId") loginIntentId: String,
        @Body body: VerifyLoginCodeBody,
    ): Response<LoginVerified>

    /** The member's pay methods of one pay type ("payment"), for the given currency and locale. */
    @GET("v1/users/{userId}/pay-methods")
    suspend fun getPaymentMethods(
        @Header("Authorization") requestID: String,
        @Path("userId") uuid: String,
        @Query("currency") currencyCode: String,
        @Query("type") paymentType: String,
        @Query("locale") locale: String,
    ): Response<PayMethodsResponse>

    @GET("v1/users/{userId}/transactions/{transactionId}")
    suspend fun getTransaction(
        @Header("Authorization") auth: String,
        @Header("X-Request-Id") requestId: String,
        @Path("userId") userId: String,
        @Path("transactionId") transactionId: String,
    ): Response<Transaction>

    /** Pays an order ([orderId]) in [currency]; [idKey] is the member's session. */
    @POST("v1/orders/{orderId}/payments")
    suspend fun pay(
        @Path("orderId") orderId: String,
        @Query("currency") currency: String,
        @Header("Authorization") idKey: String,
        @Body body: PaymentRequest,
    ): Response<Transaction>

    @GET("v1/payment-methods/{paymentMethodId}")
    suspend fun getPaymentMethodDetail(
        @Header("Authorization") accessToken: String,
        @Path("paymentMethodId") paymentMethodId: String,
        @Query("country") countryCode: String?,
        @Query("locale") locale: String?,
    ): PaymentMethodDetailPacket

    /** The online top-up of a stored-value card with a credit card, within its limits. */
    @POST("v1/stored-value/{cardNumber}/top-ups")
    suspend fun storedValue(
        @Query("currency") currency: String,
        @Path("cardNumber") cardNumber: String,
        @Header("X-Card-Id") cardUuid: String,
        @Body body: StoredValueCallback,
    ): Response<StoredValueTopUp>

    /** The online top-up's limits and amount options, and the member's stored-value balance. */
    @GET("v1/users/{userId}/stored-value/top-up-limits")
    suspend fun topUpLimits(@Header("Authorization") auth: String, @Path("userId") userId: String): Response<TopUpLimits>

    /** Tops the member's stored value up from a credit card; its status says whether the card was charged. */
    @POST("v1/users/{userId}/stored-value/top-ups")
    suspend fun topUp(@Header("Authorization") auth: String, @Path("userId") userId: String, @Body body: TopUpBody): Response<StoredValueTopUp>

    /** Deletes a pay method; a member whose wallet asks for a passcode sends it in the body. */
    @HTTP(method = "DELETE", path = "v1/payment-methods/{paymentMethodId}", hasBody = true)
    suspend fun deletePaymentMethod(
        @Header("Authorization") accessToken: String,
        @Header("X-Grant-Code") grantCode: String,
        @Path("paymentMethodId") paymentMethodId: String,
        @Body body: PaymentMethodRequest,
    ): Response<PaymentMethodDeleted>

    /** A fresh pay code of one pay method, to be shown while it lasts ([PaymentMethodPayCode.intervalSeconds]). */
    @POST("v1/users/{userId}/payment-methods/{paymentMethodId}/pay-codes")
    suspend fun requestPaymentMethodPayCode(
        @Header("Authorization") accessToken: String,
        @Header("X-Request-Id") requestId: String,
        @Path("userId") userId: String,
        @Path("paymentMethodId") paymentMethodId: String,
        @Body body: PayCodeBody,
    ): Response<PaymentMethodPayCode>

    @GET("v1/users/{userId}/pay-codes/{payCode}")
    suspend fun payCodeStatus(
        @Header("Authorization") accessToken: String,
        @Path("userId") userId: String,
        @Path("payCode") payCode: String,
    ): Response<PayCodeStatus>
}


data class PayCodeBody(@Json(name = "method") val method: String)

data class PaymentMethodPayCode(
    @Json(name = "payCode") val payCode: String?,
    @Json(name = "intervalSeconds") val intervalSeconds: String?,
)

/**
 * A pay code's state: Pending until the store scans it, then Success (with the trade it made and,
 * for a stored-value code, the balance left) or Fail.
 */
data class PayCodeStatus(
    @Json(name = "payCode") val payCode: String,
    @Json(name = "status") val status: String,
    @Json(name = "tradeId") val tradeId: String? = null,
    @Json(name = "tradeNumber") val tradeNumber: String? = null,
    @Json(name = "netBalance") val netBalance: Int? = null,
)

data class StoredValueTopUp(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String,
    @Json(name = "amount") val amount: Int,
)

/** [totalLimit]: the most the balance may hold after a top-up. */
data class TopUpLimits(
    @Json(name = "currency") val currency: String,
    @Json(name = "balance") val balance: Int,
    @Json(name = "lowerLimit") val lowerLimit: Int,
    @Json(name = "upperLimit") val upperLimit: Int,
    @Json(name = "totalLimit") val totalLimit: Int,
    @Json(name = "options") val options: List<Int>,
)

data class TopUpBody(@Json(name = "cardId") val cardId: String, @Json(name = "amount") val amount: Int)

data class PaymentMethodDeleted(@Json(name = "id") val id: String)
