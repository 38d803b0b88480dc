/*
 * Publishes fresh initial data from the current userStatus and theme values. Setting value must
 * happen on the main thread.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.WalletInitialData

internal class WalletStateRefreshLambda(
    val stateData: MediatorLiveData<WalletInitialData>,
    val viewModel: BaseViewModel
) : () -> Unit {
    override fun invoke() {
        stateData.value = WalletInitialData(viewModel.userStatus.value, viewModel.theme.value)
    }
}
