/*
 * Applies a received ThemeData to the wallet screen. The primary color becomes the background of
 * the view, the status bar theme, the toolbar and the progress bar tint, and the secondary color
 * tints the toolbar's icon, title and action. All three parsed colors are also published to the
 * pay-offline view model's walletThemeColor, and a null theme changes nothing.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import com.garravio.sdk.wallet.PayErrorCode
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.view.SimpleToolBar

private class WalletColorBinder(
    private val viewModel: WalletFragment,
    private val view: View,
    private val toolBar: SimpleToolBar,
    private val progressBar: ProgressBar
) : Function1<ThemeData?, Unit> {

    override fun invoke(theme: ThemeData?) {
        if (theme != null) {
            val vmTheme = WalletFragment.getPayOfflineViewModel(this.viewModel)
            val colorData = theme.color
            // Color.parseColor throws IllegalArgumentException for an unrecognised color string,
            // and all three colors are parsed here first, so a bad string throws before any view
            // changes.
            vmTheme.walletThemeColor.value = WalletThemeColor(
                Color.parseColor(colorData.primary),
                Color.parseColor(colorData.secondary),
                Color.parseColor(colorData.tertiary)
            )
            val bgColor = Color.parseColor(theme.color.primary)
            this.view.setBackgroundColor(bgColor)
            // The cast throws ClassCastException unless activityViewModel holds a PayErrorCode.
            val statusBar = (this.viewModel.activityViewModel.value as PayErrorCode).statusBarTheme
            statusBar.value = WalletStatusBarTheme(bgColor, false)
            this.toolBar.setBackgroundColor(bgColor)
            val tintList = ColorStateList.valueOf(bgColor)
            this.progressBar.setIndeterminateTintList(tintList)
            val accentColor = Color.parseColor(theme.color.secondary)
            this.toolBar.setIconColor(accentColor)
            this.toolBar.setTitleColor(accentColor)
            this.toolBar.setActionColor(accentColor)
        }
    }

}
