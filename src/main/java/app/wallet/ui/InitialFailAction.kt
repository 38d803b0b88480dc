package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ErrorCategory

/**
 * Finishes the activity with the [ErrorCategory.InitialFail] result.
 */
internal object InitialFailAction : Function1<FragmentActivity, Unit> {
    /**
     * The caller receives InitialFail as the result category when this activity finishes.
     */
    override fun invoke(activity: FragmentActivity) = activity.setResultAndFinish(ErrorCategory.InitialFail)
}
