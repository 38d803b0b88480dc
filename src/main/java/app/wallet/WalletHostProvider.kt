package app.wallet

/**
 * 使用錢包的元件實作此interface, 提供 [WalletLauncher]
 */
interface WalletHostProvider {
    /**
     * 錢包host
     */
    fun getWalletHost(): WalletLauncher
}
