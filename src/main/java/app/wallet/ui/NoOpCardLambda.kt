/*
 * Error callback that accepts any WalletErrorInfo and does nothing with it.
 */
package app.wallet.ui

object NoOpCardLambda : (WalletErrorInfo<*>) -> Unit {
    override fun invoke(it: WalletErrorInfo<*>) {
    }
}
