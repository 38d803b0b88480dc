/*
 * Moshi model of a credit-card pay type. Every field has a default, so an absent key yields an
 * empty string, false or null, and the class can be used wherever a PayTypeData is expected.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PayTypeData
import com.squareup.moshi.Json

internal data class CreditCardPayTypeData(
    @Json(name = "cardBrand") val cardBrand: String = "",
    @Json(name = "cardCode") val cardCode: String = "",
    @Json(name = "firstSix") val firstSix: String = "",
    @Json(name = "lastFour") val lastFour: String = "",
    @Json(name = "issuerBankCode") val issuerBankCode: String = "",
    @Json(name = "issuer") val issuer: String = "",
    @Json(name = "provider") val provider: String = "",
    @Json(name = "canApplyForInstalmentPlan") val canApplyForInstalmentPlan: Boolean = false,
    @Json(name = "coBrandedCardData") val coBrandedCardData: TradesOrderStatusResponse? = null,
) : PayTypeData
