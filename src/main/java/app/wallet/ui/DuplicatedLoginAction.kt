package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ErrorCategory

/**
 * Finishes the activity with the [ErrorCategory.DuplicatedLogin] result.
 */
internal object DuplicatedLoginAction : Function1<FragmentActivity, Unit> {
    /**
     * Ends the activity, reporting DuplicatedLogin so the caller can tell this failure apart.
     */
    override fun invoke(activity: FragmentActivity) = activity.setResultAndFinish(ErrorCategory.DuplicatedLogin)
}
