package app.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * ActivityWalletLauncherProvider
 *
 * 一個延遲建立的 [WalletHostProvider]，
 * 可根據設定自動選擇 WalletSdkController 或 ContextWalletHost。
 *
 * 這個類別主要被宣告在 Activity 裡
 * @property activity 主 Activity 實例
 */
class ActivityWalletLauncherProvider(
    private val activity: ComponentActivity
) : DefaultLifecycleObserver, WalletHostProvider {

    /**
     * A lifecycle replays events to a newly added observer, so onCreate and onStart still arrive
     * if the activity is already past them.
     */
    init {
        // 註冊 Lifecycle 觀察者
        activity.lifecycle.addObserver(this)
    }


    @Volatile
    private var launcher: WalletLauncher? = null

    /**
     * 取得錢包執行控制器 (WalletLauncher)
     *
     * 若使用 SDK 錢包模式，會建立 WalletSdkController；
     * 否則建立 ContextWalletHost。
     *
     * @return [WalletLauncher] 實例
     */
    override fun getWalletHost(): WalletLauncher = launcher ?: synchronized(this) {
        // Second check under the lock stops two launchers being built. The mode is fixed at first
        // creation.
        launcher ?: run {
            val inst = if (WalletLauncher.LauncherSupport.isUsingNativeWallet())
                WalletSdkController(activity)else
                ContextWalletHost(activity)
            launcher = inst
            inst
        }
    }

    /**
     * 當 Activity 建立時觸發
     *
     * 在此初始化錢包啟動器。
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Creates the launcher eagerly so onStart has one to attach; getWalletHost already stores
        // it.
        launcher = getWalletHost()
    }

    /**
     * 當 Activity 進入前景時觸發
     *
     * 若已初始化錢包啟動器，會在此綁定到生命週期擁有者。
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Re-attaches on every start.
        launcher?.attach(owner)
    }
}
