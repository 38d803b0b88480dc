package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * A no-op action for an Activity.
 */
internal object IgnoreActivityAction : Function1<FragmentActivity, Unit> {
    /**
     * Leaves the activity untouched, for slots that need an action but no effect.
     */
    override fun invoke(activity: FragmentActivity) = Unit
}
