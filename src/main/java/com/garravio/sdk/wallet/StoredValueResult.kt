package com.garravio.sdk.wallet

/** How a stored-value payment ended ([WalletResultHandler] shows it). */
sealed class StoredValueResult {
    data class Success(
        val tradeId: String,
        val tradeNumber: String,
        val campaignEarnType: String,
        val earnType: String,
        val netBalance: Int,
    ) : StoredValueResult()

    object Failure : StoredValueResult()
}
