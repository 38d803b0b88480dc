/*
 * One shared WalletResult callback that ignores every result, reachable only through instance.
 */
package app.wallet

import app.wallet.ui.WalletResult

// 無作用的 callback
internal class NoOpCallback private constructor() : (WalletResult) -> Unit {
    companion object {
        val instance = NoOpCallback()
    }

    override fun invoke(it: WalletResult) {
        // Do nothing
    }
}
