package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.PayType

/** A credit card among an order's pay methods: the pay method's [id], the card and its masked number. */
data class CreditCardMethod(
    val id: String,
    val isDefault: Boolean,
    private val payType: PayType,
    private val isEnabled: Boolean,
    val cardId: String,
    val cardLabel: String,
    val maskedNumber: String,
    private val isSelected: Boolean?,
    val acquirerToken: String?,
    val instalment: Int?,
) : PayMethodItem {
    override fun getPayType(): PayType = payType

    override fun getTitle(): String = cardLabel

    override fun isEnabled(): Boolean = isEnabled

    override fun isSelected(): Boolean = isSelected == true

    override fun withSelected(selected: Boolean): PayMethodItem = copy(isSelected = selected)
}
