package app.wallet.ui

import androidx.fragment.app.FragmentActivity

// Runs the activity action attached to the given grant error.
class ActivityDelegateLambda(
    private val owner: GrantError
) : Function1<FragmentActivity, Unit> {

    override fun invoke(activity: FragmentActivity) {
        // owner.action is read at call time, not at construction.
        owner.action.invoke(activity)
    }
}
