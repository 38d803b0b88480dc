/*
 * Display data for a card switch row, which counts as valid only while enabled.
 */
package app.wallet.ui

data class CreditCardSwitchData(
    val iconSource: Int,
    val title: String,
    val info: String,
    val isEnabled: Boolean
) : Validatable<Int> {
    override fun isValid(): Boolean = isEnabled
}
