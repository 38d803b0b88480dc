/*
 * Takes optional theme data and, when it is present, parses its primary, minor and highlight
 * colour strings into a WalletThemeColor for the view model. It also sets the status bar theme
 * from the primary colour and paints the toolbar and progress bar. Null theme data leaves
 * everything unchanged.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ProgressBar
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.view.SimpleToolBar

// Applies the wallet theme colours to the view models, the toolbar and the progress bar.
class ToolBarColorLambda(
    private val walletViewModel: StoredValueFragment,
    private val toolBar: SimpleToolBar,
    private val progressBar: ProgressBar
) : Function1<ThemeData?, Unit> {

    override fun invoke(themeData: ThemeData?) {
        themeData?.let {
            val viewModel = StoredValueFragment.viewModelOf(walletViewModel)
            viewModel.h.value = WalletThemeColor(
                Color.parseColor(it.color.primary),
                Color.parseColor(it.color.minor),
                Color.parseColor(it.color.highlight)
            )
            // The primary colour drives the status bar, the toolbar background and the progress
            // tint. Color.parseColor throws IllegalArgumentException on a malformed string, which
            // skips every later step.
            val parseColor = Color.parseColor(it.color.primary)
            walletViewModel.a.value.k.value = WalletStatusBarTheme(parseColor, false)
            toolBar.setBackgroundColor(parseColor)
            val list = ColorStateList.valueOf(parseColor)
            progressBar.setIndeterminateTintList(list)
            // The minor colour is used for the toolbar's icons, title and buttons.
            val parseColor2 = Color.parseColor(it.color.minor)
            toolBar.setIconColor(parseColor2)
            toolBar.setTitleColor(parseColor2)
            toolBar.setButtonColor(parseColor2)
        }
    }
}
