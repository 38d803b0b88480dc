/*
 * Models payment outcomes as a sealed set, so a when over PaymentResult covers success, failure,
 * error, timeout and 3D verification exhaustively; each case carries an optional redirect URL.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.Marker2
import com.garravio.sdk.wallet.data.paytype.PayType

sealed interface PaymentResult {
    /**
     * Only Web3DVerify defaults this to null; every other case must pass it explicitly.
     */
    val redirectUrl: String?

    // 支付成功
    data class Success(
        val pendingAmount: String,
        val amount: String,
        val payType: PayType,
        val payTypeData: Marker2?,
        val finishTime: String?,
        override val redirectUrl: String?
    ) : PaymentResult

    // 支付失败
    data class Fail(override val redirectUrl: String?) : PaymentResult

    // 支付错误
    data class Error(override val redirectUrl: String?) : PaymentResult

    // 支付超时
    data class Timeout(override val redirectUrl: String?) : PaymentResult

    // 需要 3D 验证
    data class Web3DVerify(
        val paymentUrl: String,
        override val redirectUrl: String? = null
    ) : PaymentResult

}
