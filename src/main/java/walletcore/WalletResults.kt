package walletcore

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.setResultAndFinish
import com.garravio.sdk.wallet.ErrorCategory

/** Ends the wallet screen with [code] and the redirect [url] (app.wallet.ui's setResultAndFinish). */
fun setResultAndFinish(activity: FragmentActivity, code: ErrorCategory, url: String = "") =
    activity.setResultAndFinish(code, url)
