/*
 * Rebuilds the view model's stored value card data, keeping the same cards and passing the given
 * Int as its second value.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StoredValueCardsData

private class SelectStoredValueCardReference(private val receiver: StoredValueCardViewModel): (Int) -> Unit {
    override fun invoke(p1: Int) {
        val storedValueCards = receiver.storedValueCards
        // When the current data is null, it stays null.
        storedValueCards.value = storedValueCards.value?.let { data ->
            StoredValueCardsData(
                data.cards,
                p1
            )
        }
    }
}
