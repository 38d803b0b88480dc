/*
 * Defines one interface for launching wallet pages, reporting errors and loading state, and
 * binding to a lifecycle. Its nested objects let callers pick an implementation from config and
 * launch with default flags.
 */
package app.wallet

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.wallet.ui.WalletResult
import com.torlanix.base.config.AppConfig

/**
 * WalletLauncher
 *
 * 定義錢包啟動行為的統一抽象介面。
 */
interface WalletLauncher {
    fun launch(page: WalletPage, shouldVerify: Boolean, shouldWelcome: Boolean)
    fun launchRedirect(context: Context, redirectUrl: String)
    /**
     * 註冊錯誤結果回呼。
     *
     * @param callback 錯誤時觸發的回呼函式，
     *                 型別為 `(WalletResult) -> Unit`。
     */
    fun observeError(callback: (WalletResult) -> Unit)

    /**
     * 註冊載入狀態回呼。
     *
     * @param callback 載入狀態改變時觸發的回呼函式。
     */
    fun observeLoading(callback:(Boolean) -> Unit)
    fun attach(owner: LifecycleOwner)

    object LauncherSupport {
        /**
         * 判斷目前是否應使用 SDK 錢包模式 (WalletSdkController)。
         */
        @JvmStatic
        fun isUsingNativeWallet(): Boolean {
            return AppConfig.isNativeWalletEnabled()
        }
    }

    object LauncherHelper {
        /**
         * 以預設的驗證與歡迎設定啟動頁面。
         */
        fun launchDefault(launcher: WalletLauncher, page: WalletPage) {
            // Default launches always verify, and only the welcome flag follows AppConfig; with
            // welcome disabled, for example, this calls launch(page, true, false).
            val shouldVerify = true
            val shouldWelcome =  AppConfig.isWalletWelcomeEnabled()
            launcher.launch(page,shouldVerify,shouldWelcome)
        }
    }
}
