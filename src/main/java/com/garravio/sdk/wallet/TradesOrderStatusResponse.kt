package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The co-branded card of a credit card ([CreditCardPayTypeData.coBrandedCardData]): its name. */
data class TradesOrderStatusResponse(@Json(name = "name") val name: String? = null)
