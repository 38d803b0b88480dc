package app.wallet.ui

/**
 * A credit card as the wallet's card pages show it: [maskedNumber] in groups of four, [cardType]
 * its brand, [cobrand] the co-branded card's name.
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
)
