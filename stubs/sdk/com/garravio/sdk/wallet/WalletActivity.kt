// Stand-in for the Garravio wallet SDK's WalletActivity (the SDK can't be had): the wallet screen.
// Payment isn't rebuilt, so it answers at once that nothing was paid.
package com.garravio.sdk.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class WalletActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra("walletResultCode", "PayResultFail"))
        finish()
    }
}
