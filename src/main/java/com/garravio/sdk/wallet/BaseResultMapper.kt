/*
 * Turns a Retrofit response into a PayCodeResult: Success with the body, or Error when the body is
 * null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.HttpError
import app.wallet.ui.NoOpState
import app.wallet.ui.UiEvent
import app.wallet.ui.WalletErrorInfo
import retrofit2.Response

internal object BaseResultMapper : (Response<UiEvent>) -> PayCodeResult {
    override fun invoke(it: Response<UiEvent>): PayCodeResult {
        // A non-null message overwrites the body's message. Failed or empty responses give a null
        // body, so a 404 yields Error with code 404 and "NullBody".
        val message = CoroutineHelper.readMessage(it)
        // A response without a body is reported as an error carrying the HTTP code
        return it.body()?.let { body ->
            message?.let { message ->
                body.message = message
            }
            PayCodeResult.Success(body)
        } ?: PayCodeResult.Error(
            WalletErrorInfo(
                HttpError(it.code(), ErrorBody("NullBody", "Body is null", NoOpState)),
                null
            )
        )
    }
}
