/*
 * Singleton activity callback that ignores its activity and does nothing; it suits callback
 * parameters that need no action.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object NoOpActivityLambda: (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) { }
}
