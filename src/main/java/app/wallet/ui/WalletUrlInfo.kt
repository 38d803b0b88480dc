package app.wallet.ui

import com.garravio.sdk.wallet.CheckType

/**
 * Maps fields onto CardSummary: page to cardInfo, shouldVerify to isLoading, shouldWelcome to
 * isValid, token to label.
 */
internal data class WalletUrlInfo(
    val token: String,
    val page: CheckType,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val payUrl: String
) : CardSummary() {

    override val cardInfo: CheckType get() = this.page

    override val isLoading: Boolean get() = this.shouldVerify

    override val isValid: Boolean get() = this.shouldWelcome

    override val label: String get() = this.token

}
