/*
 * Pay-method list item for a stored value entry that uses its uuid as the title and always reports
 * itself enabled.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.data.paytype.PayType

data class StoredValueTransaction(
    private val uuid: String,
    private val isSelected: Boolean,
    private val payType: PayType,
    private val amount: Int,
    private val currency: NavigationMode,
    private val cardNumber: String,
    private val imageUrl: String?
) : PayMethodItem {

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getPayType(): PayType = payType

    override fun getTitle(): String {
        return uuid
    }

    override fun isSelected(): Boolean {
        return isSelected
    }

    /**
     * Returns a new item with every field carried over except the selected flag, leaving this
     * instance unchanged.
     */
    override fun withSelected(selected: Boolean): PayMethodItem {
        return StoredValueTransaction(uuid, selected, payType, amount, currency, cardNumber, imageUrl)
    }
}
