/*
 * A WalletLauncher that opens nothing: redirect, loading and lifecycle hooks are ignored, and
 * launch only reports WalletResult.Disable to the listener stored by observeError, posted on the
 * UI thread when the context is an Activity.
 */
package app.wallet

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.wallet.ui.WalletResult

/**
 * @param context 若為 Activity, launch 時會在 UI thread 通知 listener
 */
internal class ContextWalletHost(
    private val context: Context,
) : WalletLauncher {
    private var pageListener: ((WalletResult) -> Unit)? = null

    override fun launchRedirect(
        context: Context,
        redirectUrl: String,
    ) {
        // 不做任何事
    }

    override fun observeLoading(listener: (Boolean) -> Unit) {
        // 不使用 loading 狀態
    }

    override fun attach(lifecycleOwner: LifecycleOwner) {
        // 不做任何事
    }

    override fun observeError(listener: (WalletResult) -> Unit) {
        pageListener = listener
    }

    override fun launch(
        pageType: WalletPage,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
    ) {
        (context as? Activity)?.runOnUiThread {
            // The listener is read when the posted block runs; if none is stored by then, nothing
            // happens.
            this.pageListener?.invoke(WalletResult.Disable)
        }
    }
}
