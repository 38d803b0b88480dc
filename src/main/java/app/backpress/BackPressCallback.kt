/*
 * Lets a lambda decide what a back press does; the lambda gets this callback and can call
 * disableAndDispatch to pass the press on to the next handler.
 */
package app.backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class BackPressCallback(
    enabled: Boolean,
    private val dispatcher: OnBackPressedDispatcher,
    private val callback: (BackPressCallback) -> Unit,
) : OnBackPressedCallback(enabled) {
    fun disableAndDispatch() {
        // Disabling first keeps the dispatcher from sending the press straight back to this
        // callback.
        isEnabled = false
        dispatcher.onBackPressed()
    }

    fun reset() {
        disableAndDispatch()
        isEnabled = true
    }

    override fun handleOnBackPressed() {
        callback.invoke(this)
    }
}
