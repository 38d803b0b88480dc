package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The bodies that the wallet screens send through walletcore.WalletApi. */
data class TipAmount(@Json(name = "cents") val cents: String?)

data class PaymentRequest(
    @Json(name = "tip") val tip: TipAmount,
    @Json(name = "source") val source: String,
    @Json(name = "idempotencyKey") val idempotencyKey: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "remark") val remark: String,
    @Json(name = "tipIndex") val tipIndex: Int?,
)

data class DescriptionParam(@Json(name = "description") val description: String)

/** An online top-up: the amount limits and options the page showed, and its description. */
data class StoredValueCallback(
    @Json(name = "lowerLimit") val lowerLimit: String,
    @Json(name = "upperLimit") val upperLimit: String,
    @Json(name = "totalLimit") val totalLimit: Int,
    @Json(name = "options") val options: String,
    @Json(name = "description") val description: DescriptionParam,
)

data class PaymentMethodRequest(@Json(name = "passcode") val passcode: PasscodeRequest)
