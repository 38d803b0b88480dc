/*
 * Submits a payment through the repository API, passing order, currency and idKey directly and
 * wrapping tip, source, idempotency key, amount, remark and tip index in one request.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PaymentRequest
import com.garravio.sdk.wallet.TipAmount

suspend fun pay(
    walletRepo: WalletRepo,
    orderId: String,
    currency: String,
    idKey: String,
    tipCents: String?,
    source: String,
    idempotencyKey: String,
    amount: Int,
    remark: String,
    tipIndex: Int?
): Any? =
    walletRepo.apiProvider.api().pay(
        orderId,
        currency,
        idKey,
        PaymentRequest(TipAmount(tipCents), source, idempotencyKey, amount, remark, tipIndex)
    )
