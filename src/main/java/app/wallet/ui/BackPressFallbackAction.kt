package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * System-back forwarding action: re-delivers the back press to the activity's dispatcher.
 */
internal object BackPressFallbackAction : Function1<FragmentActivity, Unit> {
    /**
     * Enabled callbacks run first; with none, the activity's default back handling applies.
     */
    override fun invoke(activity: FragmentActivity) =
        activity.onBackPressedDispatcher.onBackPressed()
}
