package walletcore

import com.garravio.sdk.wallet.PayMethodsResponse
import com.garravio.sdk.wallet.PaymentMethodRequest
import com.garravio.sdk.wallet.PaymentRequest
import com.garravio.sdk.wallet.StoredValueCallback
import com.garravio.sdk.wallet.Transaction
import app.wallet.ui.PaymentMethodDetailPacket
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The wallet backend as the wallet screens (app.wallet.ui) call it through [WalletRepo.apiProvider],
 * at the setting wallet_api_base_url.
 */
interface WalletService {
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

/** Hands out the one [WalletService] of a [WalletRepo]. */
class WalletServiceProvider(private val retrofit: Retrofit) {
    private val service: WalletService by lazy { retrofit.create(WalletService::class.java) }

    fun api(): WalletService = service
}

data class PayCodeBody(@Json(name = "method") val method: String)

data class PaymentMethodPayCode(
    @Json(name = "payCode") val payCode: String?,
    @Json(name = "intervalSeconds") val intervalSeconds: String?,
)

/** A pay code's state: Pending until the store scans it, then Success or Fail. */
data class PayCodeStatus(@Json(name = "payCode") val payCode: String, @Json(name = "status") val status: String)

data class StoredValueTopUp(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String,
    @Json(name = "amount") val amount: Int,
)

data class PaymentMethodDeleted(@Json(name = "id") val id: String)
