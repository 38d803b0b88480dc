package walletcore

/** Whether the member's wallet is set up, as the backend names a member's status. */
enum class WalletState {
    Activated,
    Inactive,
}
