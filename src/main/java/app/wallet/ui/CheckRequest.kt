package app.wallet.ui

import com.garravio.sdk.wallet.CheckType

/** A wallet screen request: its label (token, payment or card id), landing page and two flags. */
internal data class CheckRequest(
    val id: String,
    val checkType: CheckType,
    val isSilent: Boolean,
    val isRetry: Boolean,
) : CardSummary() {
    override fun getLabel(): String = id

    override fun getCardInfo(): CheckType = checkType

    override fun isLoading(): Boolean = isSilent

    override fun isValid(): Boolean = isRetry
}
