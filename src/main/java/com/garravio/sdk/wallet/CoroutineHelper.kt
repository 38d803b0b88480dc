/*
 * Runs a Retrofit backend call and turns every outcome into a PayCodeResult. A network IOException
 * becomes a Connection error, and a successful response with a body becomes Success. Anything else
 * becomes a Backend error built from the parsed error body.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ApiError
import app.wallet.ui.WalletErrorInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import retrofit2.Response

/** Runs a wallet backend call and turns its answer into a [PayCodeResult]. */
object CoroutineHelper {
    private val errorAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter(ErrorAnswer::class.java)

    /** The backend answers errors as {"errorCode": …, "message": …}. */
    private data class ErrorAnswer(val errorCode: String?, val message: String?)

    suspend fun <T> safeApiCall(call: suspend () -> Response<T>): PayCodeResult<T> {
        val response = try {
            call()
        } catch (e: IOException) {
            // Only IOException is caught here, so any other exception thrown by the call reaches
            // the caller.
            return PayCodeResult.Error(WalletErrorInfo(e, CardIdentifier.IdType.Connection))
        }
        val body = response.body()
        // A successful response with a null body, such as a 204, falls through to the error path.
        if (response.isSuccessful && body != null) return PayCodeResult.Success(body)
        // A missing or unparseable error body gives null. The code then falls back to "Http" plus
        // the status, for example "Http500", with an empty message.
        val answer = response.errorBody()?.string()?.let { runCatching { errorAdapter.fromJson(it) }.getOrNull() }
        return PayCodeResult.Error(
            WalletErrorInfo(
                ApiError(response.code(), ApiError.Detail(answer?.errorCode ?: "Http${response.code()}", answer?.message ?: "")),
                CardIdentifier.IdType.Backend
            )
        )
    }

    suspend fun <T> safeCall(call: suspend () -> Response<T>): PayCodeResult<T> = safeApiCall(call)
}
