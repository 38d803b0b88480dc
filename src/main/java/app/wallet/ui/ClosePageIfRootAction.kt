package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * Action that finishes the activity with a result if it is the root of the back stack; otherwise
 * it does nothing.
 */
internal object ClosePageIfRootAction : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        // Zero back-stack entries means no fragment page is left to pop; only then finish.
        val root = activity.supportFragmentManager.backStackEntryCount <= 0
        if (root) activity.setResultAndFinish()
    }
}
