package walletcore

/**
 * A recommendations request of the wallet backend: the member ([userId], signed in with
 * [accessToken]) asks [repo] what to offer first in a scene ([type], e.g. "payment"), for a
 * transaction when [transactionId] names one.
 */
class RequestType(
    val repo: WalletRepo,
    val accessToken: String,
    val userId: String,
    val type: String,
    val transactionId: String?,
)
