/*
 * Carries a token, page, two flags and payUrl, exposing them through CardSummary's accessors:
 * page, shouldVerify, shouldWelcome and token map to its getters, and payUrl to none.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CheckType

internal data class WalletUrlInfo(
    val token: String,
    val page: CheckType,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val payUrl: String
) : CardSummary() {

    override fun getCardInfo(): CheckType = this.page

    override fun isLoading(): Boolean = this.shouldVerify

    override fun isValid(): Boolean = this.shouldWelcome

    override fun getLabel(): String = this.token

}
