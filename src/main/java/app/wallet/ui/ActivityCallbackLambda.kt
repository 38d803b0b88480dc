/*
 * Wraps a function on a FragmentActivity so that invoking this object passes the activity to it.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

class ActivityCallbackLambda(
    private val onActivity: Function1<FragmentActivity, Unit>
) : Function1<FragmentActivity, Unit> {

    override fun invoke(activity: FragmentActivity) {
        onActivity(activity)
    }
}
