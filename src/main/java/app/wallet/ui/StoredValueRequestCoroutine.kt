/*
 * Holds the arguments for one stored-value request and sends them to the API, grouping the limits,
 * options and description into a StoredValueCallback.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DescriptionParam
import com.garravio.sdk.wallet.StoredValueCallback

internal class StoredValueRequestCoroutine(
    private val repo: WalletRepo,
    private val currency: String,
    private val cardNumber: String,
    private val cardUuid: String,
    private val lowerLimit: String,
    private val upperLimit: String,
    private val totalLimit: Int,
    private val options: String,
    private val description: String,
) {
    /**
     * api() is fetched from the provider on every call; all limits except totalLimit, which is an
     * Int, are passed on unchanged as strings.
     */
    suspend fun fetch() = repo.apiProvider.api().storedValue(
        currency,
        cardNumber,
        cardUuid,
        StoredValueCallback(
            lowerLimit,
            upperLimit,
            totalLimit,
            options,
            DescriptionParam(description),
        ),
    )
}
