package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * System-back forwarding action: re-delivers the back press to the activity's dispatcher.
 */
internal object BackPressAction : Function1<FragmentActivity, Unit> {
    /**
     * Invoked from an enabled back callback, this would reach that same callback again.
     */
    override fun invoke(activity: FragmentActivity) =
        activity.onBackPressedDispatcher.onBackPressed()
}
