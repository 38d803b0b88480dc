/*
 * Presents a stored-value card request as a CardSummary, mapping its token and two flags onto the
 * summary's label, loading and validity queries.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CheckType
import com.garravio.sdk.wallet.IdType

/** A wallet screen request for one stored-value card. */
internal data class StoredValueSummary(
    val token: String,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val storedValueId: String?,
    val storedValueIdType: IdType,
) : CardSummary() {
    override fun getLabel(): String = token

    override fun getCardInfo(): CheckType = CheckType.StoredValue

    /**
     * Reports loading whenever verification is requested.
     */
    override fun isLoading(): Boolean = shouldVerify

    override fun isValid(): Boolean = shouldWelcome
}
