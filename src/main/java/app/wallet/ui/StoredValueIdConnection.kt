/*
 * Links an id to the type of id it is.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.IdType

data class StoredValueIdConnection(val idType: IdType, val id: String)
