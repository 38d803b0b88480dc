package walletcore

import app.wallet.ui.PayTypeData
import com.squareup.moshi.Json

/**
 * A card of the member's wallet as the backend lists it: [details] are those of its pay [type]
 * (com.garravio.sdk.wallet.CreditCardPayTypeData for "CreditCard"); [addDate] the day it was added,
 * [alias] the member's name for it, [invalid] one that can't pay any more.
 */
data class CardEntry(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "isDefault") val isDefault: Boolean = false,
    @Json(name = "isPreferred") val isPreferred: Boolean = false,
    @Json(name = "details") val details: PayTypeData? = null,
    @Json(name = "addDate") val addDate: String = "",
    @Json(name = "alias") val alias: String = "",
    @Json(name = "invalid") val invalid: Boolean = false,
)
