package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ErrorCategory

/**
 * Ends the activity with a SystemError result and no message.
 */
private object SystemErrorAction : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        setResultAndFinish(
            activity = activity,
            errorType = ErrorCategory.SystemError,
            message = null,
            walletErrorCode = 6
        )
    }

}
