/*
 * Pairs an info value of any type with an optional card identifier.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardIdentifier

data class WalletErrorInfo<T>(
    val info: T,
    val walletErrorCode: CardIdentifier?
)
