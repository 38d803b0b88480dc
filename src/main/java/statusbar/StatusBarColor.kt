package statusbar

import androidx.lifecycle.MutableLiveData
import app.wallet.ui.WalletStatusBarTheme
import theme.StatusBarTheme

/** Asks the wallet host for this status bar colour (and light or dark icons). */
fun applyStatusBarColor(color: Int, isLightStatusIcon: Boolean, statusBarTheme: MutableLiveData<WalletStatusBarTheme>) =
    StatusBarTheme.update(color, isLightStatusIcon, statusBarTheme)
