/*
 * Moshi model of an error response with a code, a message and a payload, all non-null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorPayload
import com.squareup.moshi.Json

internal data class ErrorBody(
    @Json(name = "errorCode") val errorCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: ErrorPayload,
)
