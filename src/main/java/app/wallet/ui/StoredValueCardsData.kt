/*
 * Holds a card list and the selected index, which default to an empty list and zero.
 */
package app.wallet.ui

data class StoredValueCardsData(
    val list: List<StoredValueCard> = emptyList(),
    val selectedIndex: Int = 0,
)
