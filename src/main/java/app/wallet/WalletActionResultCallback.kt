package app.wallet

import androidx.activity.result.ActivityResultCallback

class WalletActionResultCallback(
    private val owner: WalletSdkController
) : ActivityResultCallback<String?> {
    /**
     * The returned string is ignored; only owner.exitPage decides the next page. It is cleared
     * afterwards, so each exit action runs once, always with verify on and welcome off.
     */
    override fun onActivityResult(result: String?) {
        val exit = owner.exitPage
        if (exit != null) {
            val pageState = when (exit) {
                WalletAction.Manage -> WalletPage.CouponPage.instance
                WalletAction.PayOffline -> WalletPage.ECarrierPage.instance
            }
            if (pageState != null) {
                owner.viewModel.prepareLaunchInfo(pageState, true, false)
            }
            owner.exitPage = null
        }
    }
}
