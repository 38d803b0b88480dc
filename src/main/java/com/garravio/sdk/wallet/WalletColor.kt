package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The wallet theme's colours, as "#RRGGBB" strings. */
data class WalletColor @JvmOverloads constructor(
    @Json(name = "primary") val primary: String = "#222222",
    @Json(name = "secondary") val secondary: String = "#FFFFFF",
    @Json(name = "minor") val minor: String = "#FFFFFF",
    @Json(name = "background") val background: String = "#222222",
    @Json(name = "foreground") val foreground: String = "#FFFFFF",
    @Json(name = "highlight") val highlight: String = "#FFFFFF",
)
