/*
 * Callback that takes a fragment activity and does nothing with it.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object FragmentActivityConsumer : (FragmentActivity) -> Unit {
    override fun invoke(p1: FragmentActivity) = Unit
}
