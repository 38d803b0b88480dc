package app.wallet.ui

/**
 * A credit card as the wallet's card pages show it: [maskedNumber] in groups of four, [cardType]
 * its brand, [cobrand] the co-branded card's name; [alias] the member's name for it, [addDate] the
 * day it was added, [invalid] a card that can't pay any more (the manage page greys it).
 */
data class CreditCardItem(
    val id: String,
    val issuer: String,
    val cobrand: String?,
    val isDefault: Boolean,
    val isPreferred: Boolean,
    val maskedNumber: List<String>,
    val cardType: String,
    val canApplyForInstalmentPlan: Boolean,
    val addDate: String = "",
    val alias: String = "",
    val invalid: Boolean = false,
    val expiredDate: String? = null,
    val finished: Boolean = false,
) {
    /** The card as the manage page's sample names it: [type] its brand, [default] the default mark. */
    constructor(
        addDate: String, alias: String, expiredDate: String?, finished: Boolean, invalid: Boolean,
        maskedNum: List<String>, type: String, default: Boolean,
    ) : this("", "", null, default, false, maskedNum, type, false, addDate, alias, invalid, expiredDate, finished)

    val maskedNum: List<String> get() = maskedNumber

    /** The name the add-card sheet shows for an entry. */
    val label: String get() = alias
}
