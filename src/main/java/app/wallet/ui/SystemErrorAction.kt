/*
 * When invoked with an activity, finishes it through setResultAndFinish with the SystemError
 * category.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ErrorCategory

internal object SystemErrorAction : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        activity.setResultAndFinish(
            code = ErrorCategory.SystemError,
        )
    }

}
