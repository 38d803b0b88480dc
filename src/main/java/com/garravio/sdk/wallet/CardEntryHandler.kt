/*
 * Reacts to a chosen card entry: the "Default" type publishes the repository base URL plus
 * "wallet/credit-card" as the pay code, and any other type submits the entry asynchronously.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import walletcore.CardEntry
import app.wallet.ui.ServiceDomain
import app.wallet.ui.StoredValueViewModelState

class CardEntryHandler(private val receiver: StoredValueViewModelState) :
    Function1<CardEntry, Unit> {
    override operator fun invoke(value: CardEntry) {
        if (value.type == "Default") {
            val baseUrl = receiver.repo.baseUrl
            ServiceDomain(baseUrl)
            receiver.payCode.value = baseUrl + "wallet/credit-card"
        } else {
            // Raised before the launch, so the flag is already on while the submission runs.
            receiver.loading.value = true
            receiver.viewModelScope.launch(block = {
                receiver.submitCardEntry(value)
            })
        }
    }
}
