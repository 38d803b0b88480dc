package app.wallet.ui

import com.squareup.moshi.Json

/** One pay method of the member as the backend details it (walletcore.WalletApi.getPaymentMethodDetail). */
data class PaymentMethodDetailPacket(
    @Json(name = "id") val id: String,
    @Json(name = "payTypeCode") val payTypeCode: String,
    @Json(name = "label") val label: String,
    @Json(name = "isDefault") val isDefault: Boolean,
)
