/*
 * Callback that ends the activity it receives by calling setResultAndFinish with
 * ErrorCategory.SystemError.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ErrorCategory

object ShowSystemErrorLambda : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.setResultAndFinish(ErrorCategory.SystemError)
    }
}
