package feature

import com.torlanix.base.config.AppConfig

/** Whether the shop has the wallet. */
object WalletFeature {
    fun isEnabled(): Boolean = AppConfig.isWalletEnabled()
}
