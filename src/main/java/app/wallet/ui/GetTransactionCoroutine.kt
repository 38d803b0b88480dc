package app.wallet.ui

import com.garravio.sdk.wallet.Transaction
import retrofit2.Response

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

/**
 * The transaction look-up that the confirm page's getTransaction hands to
 * CoroutineHelper.safeApiCall: [getTransactionCoroutine] with the member's session, the kind of
 * [id] ([transactionIdMethod]), the member and the transaction.
 */
class GetTransactionCoroutine(
    private val repository: WalletRepo,
    private val accessToken: String,
    private val userId: String,
    private val transactionIdMethod: String,
    private val id: String,
) : suspend () -> Response<Transaction> {
    override suspend fun invoke() = getTransactionCoroutine(repository, "Bearer $accessToken", transactionIdMethod, userId, id)
}
