/*
 * Dispatches a click by kind: 0 shows the product filter sheet on a sale page list fragment, 1
 * runs the target as a function, and other kinds forward to a wallet dialog's view model action.
 */
package salepage.list

import android.view.View
import app.wallet.ui.WalletViewModel
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.garravio.sdk.wallet.WalletDialogFragment

class SalePageViewClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View): Unit = when (kind) {
        0 -> {
            val fragment = target as SalePageListFragment
            val dialog: NyBottomSheetDialogFragment = SalePageBottomSheetDialogFragment()
            dialog.show(fragment.childFragmentManager, "ProductFilter")
        }
        // The target must be a no-argument function returning Unit here.
        1 -> (target as () -> Unit).invoke()
        else -> {
            val viewModel: WalletViewModel = (target as WalletDialogFragment).viewModelLazy.value
            viewModel.onActionButtonClick()
        }
    }
}
