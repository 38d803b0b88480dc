package theme

import androidx.lifecycle.MutableLiveData
import app.wallet.ui.WalletStatusBarTheme

/** The wallet page's status bar: the colour and whether its icons are light, for the host to apply. */
object StatusBarTheme {
    fun update(color: Int, isLightStatusIcon: Boolean, statusBarTheme: MutableLiveData<WalletStatusBarTheme>) {
        statusBarTheme.value = WalletStatusBarTheme(color, isLightStatusIcon)
    }
}
