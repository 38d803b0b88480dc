/*
 * Lazily builds one WalletLauncher for a Fragment and caches it for later calls. The native-wallet
 * config chooses between WalletSdkController and ContextWalletHost.
 */
package app.wallet

import androidx.fragment.app.Fragment

/**
 * FragmentWalletLauncherProvider
 *
 * 將錢包啟動邏輯從 Fragment 中抽離，作為工具類別使用。
 * 可從外部傳入 Fragment，自動判斷應使用 SDK (WalletSdkController) 或 ContextWalletHost。
 */
class FragmentWalletLauncherProvider(
    private val fragment: Fragment
) : WalletHostProvider {
    @Volatile
    private var launcher: WalletLauncher? = null
    /**
     * The volatile read skips the lock once the launcher is set, and the second check inside the
     * lock stops two threads from both creating an instance.
     */
    override fun getWalletHost(): WalletLauncher =
        launcher ?: synchronized(this) {
            launcher ?: run {
                // requireContext throws if the fragment is not attached, so the first call must
                // come after attachment.
                val inst = if (WalletLauncher.LauncherSupport.isUsingNativeWallet()) {
                    // 使用 SDK 錢包實作
                    WalletSdkController(fragment)
                } else {
                    // 使用一般錢包啟動器
                    ContextWalletHost(fragment.requireContext())
                }
                launcher = inst
                inst
            }
        }
}
