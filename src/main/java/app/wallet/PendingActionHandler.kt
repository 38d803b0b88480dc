/*
 * When an activity returns, consumes the owner's pending exitPage: Manage prepares the coupon
 * page, PayOffline the e-carrier page, and other actions nothing.
 */
package app.wallet

import android.content.Intent
import androidx.activity.result.ActivityResultCallback

internal class PendingActionHandler(
    private val owner: WalletSdkController,
) : ActivityResultCallback<Intent?> {

    override fun onActivityResult(result: Intent?) {
        val action = owner.exitPage ?: return
        val targetPage = when (action) {
            WalletAction.Manage -> WalletPage.CouponPage
            WalletAction.PayOffline -> WalletPage.ECarrierPage
            else -> null
        }
        targetPage?.let { owner.viewModel.prepareLaunchInfo(it, true, false) }
        // Cleared even when no page matched, so each stored action fires at most once.
        owner.exitPage = null
    }
}
