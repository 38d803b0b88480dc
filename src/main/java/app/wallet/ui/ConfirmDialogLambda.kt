/*
 * Shows a confirmation dialog over the activity of the activation success screen. The given text
 * becomes the message, and actionFactory wraps the passed action as the positive-button handler.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.MessageDialogFragment

internal class ConfirmDialogLambda(
    val host: ActivateSuccessFragment,
) : Function2<String, () -> Unit, Unit> {
    override fun invoke(desc: String, onPositiveClick: () -> Unit) {
        MessageDialogFragment().apply {
            this.message = desc
            setOnPositive(actionFactory(onPositiveClick))
        }.showIn(host.requireActivity())
    }
}
