/*
 * Handles a dialog button by type code. Code 0 reloads the coupon detail through the view's
 * presenter, if it has one. Any other code shows the loading dialog on a product page, starts a
 * lifecycle-bound coroutine reload and marks the page as reloading.
 */
package app.coupon

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.torlanix.product.ProductPageActivity
import kotlinx.coroutines.launch

class CouponDialogClickListener(val target: KeyEvent.Callback, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val presenter = (target as CouponDetailView).presenter
                presenter?.loadDetail()
            }

            else -> (target as ProductPageActivity).run {
                loadingDialog.show(supportFragmentManager, "")

                lifecycleScope.launch {
                    reloadProduct(false)
                }

                isReloading = true
            }
        }
    }
}
