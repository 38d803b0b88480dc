/*
 * Publishes initial data that pairs the given navigator with the theme value read at call time.
 * Setting value must run on the main thread.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.WalletInitialData

internal class WalletStateUpdateLambda(
    val stateData: MediatorLiveData<WalletInitialData>,
    val wallet: FragmentNavigator,
    val viewModel: BaseViewModel
) : () -> Unit {
    override fun invoke() {
        val config = viewModel.theme.value
        stateData.value = WalletInitialData(wallet, config)
    }
}
