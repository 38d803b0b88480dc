package walletcore

/** Whether the member's wallet is set up, as the backend names a member's status. */
enum class WalletState {
    Activated,
    Inactive;

    companion object {
        /** Null for a status the wallet doesn't know. */
        fun fromStatus(status: String?): WalletState? = entries.firstOrNull { it.name == status }
    }
}
