package price

import viewutils.ViewUtils
import java.math.BigDecimal

/** Formats prices as the shop shows them. */
object PriceFormatter {
    fun format(price: BigDecimal?): FormattedPrice = FormattedPrice(price ?: BigDecimal.ZERO)
}

/** A price; with [showSymbol], its text carries the currency symbol. */
class FormattedPrice(private val amount: BigDecimal) {
    var showSymbol = false

    override fun toString(): String =
        if (showSymbol) ViewUtils.formatPrice(amount) else amount.stripTrailingZeros().toPlainString()
}
