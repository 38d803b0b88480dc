package com.garravio.sdk.wallet

import app.wallet.ui.NoTagState
import app.wallet.ui.OptionalTag
import com.squareup.moshi.Json
import walletcore.RequestType

/** Runs a recommendations request ([RequestType]) on its repo. */
suspend fun request(type: RequestType): PayCodeResult<RecommendationResponse> =
    type.repo.fetchRecommendations(type.accessToken, type.userId, type.type, type.transactionId)

/** The backend's recommendation for a scene: the pay type to offer first, when it names one. */
data class RecommendationResponse(@Json(name = "payType") val payType: String? = null) {
    val tag: OptionalTag get() = payType?.let { PayTypeTag(it) } ?: NoTagState.INSTANCE
}

/** A recommendation that names a pay type by its code ([com.garravio.sdk.wallet.data.paytype.PayType]). */
data class PayTypeTag(val value: String?) : OptionalTag

/** The errors a wallet page explains: a temporary one can be tried again, a fatal one ends the page. */
enum class ErrorCode {
    SystemTempError,
    SystemFatalError,
    /** The shown pay code ran out unpaid. */
    CodeExpired,
}

/** The backend's error codes of a transaction request. */
enum class TransactionErrorCode {
    TransactionTypeUnsupported;

    companion object {
        /** Null for a code that isn't one of these. */
        fun fromCode(code: String?): TransactionErrorCode? = entries.firstOrNull { it.name == code }
    }
}
