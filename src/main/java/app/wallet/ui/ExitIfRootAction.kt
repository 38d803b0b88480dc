package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * Action that finishes the activity with a result if it is the root of the back stack; otherwise
 * it does nothing.
 */
internal object ExitIfRootAction : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        // Uses <= 0 rather than == 0; a count is never negative, so both act alike.
        val root = activity.supportFragmentManager.backStackEntryCount <= 0
        if (root) activity.setResultAndFinish()
    }
}
