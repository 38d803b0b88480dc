package app.wallet

import android.content.Intent
import androidx.activity.result.ActivityResultCallback

class WalletActionResultCallback(
    private val owner: WalletSdkController
) : ActivityResultCallback<Intent?> {
    /**
     * The returned intent is ignored; only owner.exitPage decides the next page. It is cleared
     * afterwards, so each exit action runs once, always with verify on and welcome off.
     */
    override fun onActivityResult(result: Intent?) {
        val exit = owner.exitPage
        if (exit != null) {
            val pageState = when (exit) {
                WalletAction.Manage -> WalletPage.CouponPage
                WalletAction.PayOffline -> WalletPage.ECarrierPage
            }
            if (pageState != null) {
                owner.viewModel.prepareLaunchInfo(pageState, true, false)
            }
            owner.exitPage = null
        }
    }
}
