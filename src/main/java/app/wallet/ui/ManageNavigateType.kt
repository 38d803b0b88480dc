package app.wallet.ui

/** The entries of the wallet's manage menu (com.garravio.sdk.wallet.ManageFragment). */
enum class ManageNavigateType {
    Settings,
    MemberCards,
    AddCreditCard,
    CreditCardManage,
    PayOffline,
    TradesHistory,
}
