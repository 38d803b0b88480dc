/*
 * Singleton callback that sends a back press through the given activity's OnBackPressedDispatcher.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object BackPressActivityLambda: (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
