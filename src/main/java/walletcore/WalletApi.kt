package walletcore

import com.garravio.sdk.wallet.AddCardBody
import com.garravio.sdk.wallet.CardListResponse
import com.garravio.sdk.wallet.ExchangeTokenBody
import com.garravio.sdk.wallet.PayBody
import com.garravio.sdk.wallet.PayMethodsResponse
import com.garravio.sdk.wallet.PendingPayment
import com.garravio.sdk.wallet.RecommendationResponse
import com.garravio.sdk.wallet.SignInBody
import com.garravio.sdk.wallet.SignInResponse
import com.garravio.sdk.wallet.StoredValuePayCode
import com.garravio.sdk.wallet.StoredValuePayCodeStatus
import com.garravio.sdk.wallet.Transaction
import com.garravio.sdk.wallet.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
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

    @POST("v1/users/{userId}/stored-value/pay-codes")
    suspend fun storedValuePayCode(@Header("Authorization") auth: String, @Path("userId") userId: String): Response<StoredValuePayCode>

    @GET("v1/users/{userId}/stored-value/pay-codes/{code}")
    suspend fun storedValuePayCodeStatus(
        @Header("Authorization") auth: String,
        @Path("userId") userId: String,
        @Path("code") code: String,
    ): Response<StoredValuePayCodeStatus>
}
