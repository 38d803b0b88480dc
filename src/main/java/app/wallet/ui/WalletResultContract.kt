/*
 * Builds the launch Intent for WalletActivity from a CardSummary and turns the returned Intent
 * into a WalletResult, using fixed string extra keys in both directions.
 */
package app.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.garravio.sdk.wallet.WalletActivity

/**
 * ActivityResultContract that launches [WalletActivity] with the wallet extras and reads the
 * result code, redirect URL and error message back from the result Intent.
 */
class WalletResultContract : ActivityResultContract<CardSummary, WalletResult>() {
    override fun createIntent(context: Context, input: CardSummary): Intent =
        Intent(context, WalletActivity::class.java).also { i ->
            i.putExtra("walletMultiPass", input.label)
            i.putExtra("walletLanding", input.cardInfo.name)
            i.putExtra("shouldWalletVerify", input.isLoading)
            i.putExtra("shouldWalletWelcome", input.isValid)
            // paymentUrl is added only for WalletUrlInfo inputs with a non-empty payUrl, so a
            // missing extra means another input type or an empty URL.
            if (input is WalletUrlInfo && input.payUrl.isNotEmpty()) i.putExtra("paymentUrl", input.payUrl)
            if (input is StoredValueSummary) {
                i.putExtra("storedValueId", input.storedValueId)
                i.putExtra("storedValueIdType", input.storedValueIdType.name)
            }
        }

    /**
     * The resultCode argument is not read; a null intent or missing extra yields an empty string,
     * so a null intent gives three empty fields.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): WalletResult =
        WalletResult(
            resultCode = intent?.getStringExtra("walletResultCode") ?: "",
            redirectUrl = intent?.getStringExtra("walletRedirectUrl") ?: "",
            errorMessage = intent?.getStringExtra("walletErrorMessage") ?: "",
        )
}
