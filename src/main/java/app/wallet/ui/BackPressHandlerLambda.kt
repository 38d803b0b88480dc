/*
 * Handles a back press inside a fragment. It disables the given back callback, runs the optional
 * dismiss action, and then, unless passThroughBack is set, sends the press again to the host
 * activity's dispatcher so that the next enabled handler runs.
 */
package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

class BackPressHandlerLambda(
    private val callback: OnBackPressedCallback,
    private val onDismiss: Function0<Unit>?,
    private val passThroughBack: Boolean,
    private val fragment: Fragment
) : Function0<Unit> {

    override fun invoke() {
        // Disabled first so the dispatcher skips this callback on the forwarded press.
        callback.isEnabled = false

        onDismiss?.invoke()

        // When passThroughBack is true, the press ends here after the dismiss action. The callback
        // stays disabled in both cases.
        if (!passThroughBack) {
            fragment.requireActivity()
                .onBackPressedDispatcher
                .onBackPressed()
        }
    }
}
