/*
 * Passes a ready-made Intent straight through as the launch intent and ignores the result, always
 * returning null.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class WalletIntentContract : ActivityResultContract<Intent, Intent?>() {
    override fun createIntent(
        context: Context,
        input: Intent
    ): Intent = input

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Intent? = null
}
