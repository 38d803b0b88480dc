/*
 * UI event carrying a redirect URL, read by Moshi from the JSON field "redirectUrl".
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.UiEvent

data class PaymentResponse(@Json(name = "redirectUrl") var redirectUrl: String) : UiEvent()
