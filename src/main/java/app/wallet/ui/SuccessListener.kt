package app.wallet.ui

import com.garravio.sdk.wallet.ErrorCategory
import com.garravio.sdk.wallet.StoredValueFragment

/** Closing the stored-value success sheet ends the wallet screen as a success. */
class SuccessListener(private val fragment: StoredValueFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.setResultAndFinish(ErrorCategory.Success)
    }
}
