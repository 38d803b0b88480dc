package app.wallet

import androidx.activity.result.ActivityResultCallback

internal class PendingActionHandler(
    private val owner: WalletSdkController,
) : ActivityResultCallback<String?> {

    /**
     * The result value is ignored; only the exitPage stored on the owner decides what happens.
     */
    override fun onActivityResult(result: String?) {
        val action = owner.exitPage ?: return
        val targetPage = when (action) {
            WalletAction.Manage -> WalletPage.CouponPage.instance
            WalletAction.PayOffline -> WalletPage.ECarrierPage.instance
            else -> null
        }
        targetPage?.let { owner.viewModel.launch(it, true, false) }
        // Cleared after use so the same action cannot be replayed by a later result.
        owner.exitPage = null
    }
}
