package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The wallet theme's icons, as URLs. */
data class WalletIcon(
    @Json(name = "logo") val logo: String = "",
)
