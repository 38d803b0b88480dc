package app.wallet.ui

import com.garravio.sdk.wallet.CheckType

/** A wallet screen request for the manage page: token as label, verify and welcome flags. */
data class ManageCardSummary(
    val cardUuid: String,
    val checkType: CheckType,
    val isCreditCard: Boolean,
    val isEditable: Boolean,
) : CardSummary() {
    override fun getLabel(): String = cardUuid

    override fun getCardInfo(): CheckType = checkType

    override fun isLoading(): Boolean = isCreditCard

    override fun isValid(): Boolean = isEditable
}
