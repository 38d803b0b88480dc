/*
 * Zero-argument callback that cancels the main activity's current action through its action
 * controller.
 */
package app.activity.handlers

import com.torlanix.MainActivity

class ActionControllerLambda(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.actionController.cancelAction()
    }
}
