/*
 * Holds a stored-value id and its IdType, either of which may be null.
 */
package app.wallet

import com.garravio.sdk.wallet.IdType

internal data class StoredValueEventData(
    val id: String?,
    val idType: IdType?,
)
