package app.wallet

import androidx.activity.result.ActivityResultCallback

internal class ResultDispatcher(
    private val owner: WalletSdkController,
) : ActivityResultCallback<WalletRedirectInfo> {

    /**
     * Passes every result on to openPage, including the defaults when nothing came back.
     */
    override fun onActivityResult(result: WalletRedirectInfo) {
        owner.openPage(result)
    }
}
