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
) = repo.serviceProvider.getService().getTransaction(
    firstKey,
    secondKey,
    thirdKey,
    fourthKey,
)
