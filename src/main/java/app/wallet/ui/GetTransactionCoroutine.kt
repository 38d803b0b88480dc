package app.wallet.ui

/**
 * Passes the four keys to getTransaction in the same order.
 */
suspend fun getTransactionCoroutine(
    repo: WalletRepo,
    firstKey: String,
    secondKey: String,
    thirdKey: String,
    fourthKey: String,
) = repo.apiProvider.api().getTransaction(
    firstKey,
    secondKey,
    thirdKey,
    fourthKey,
)
