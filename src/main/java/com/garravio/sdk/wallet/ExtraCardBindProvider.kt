/*
 * Moshi-mapped record of an extra card-binding provider: its button label, provider and pay type.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class ExtraCardBindProvider(
    @Json(name = "buttonDisplayedName")
    var buttonDisplayedName: String,
    @Json(name = "provider")
    var provider: String,
    @Json(name = "payType")
    var payType: String
)
