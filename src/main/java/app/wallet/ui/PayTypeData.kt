package app.wallet.ui

/** The pay-type-specific details of a pay method (a credit card's [com.garravio.sdk.wallet.CreditCardPayTypeData]). */
interface PayTypeData
