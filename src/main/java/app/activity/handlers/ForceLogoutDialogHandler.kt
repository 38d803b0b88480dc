/*
 * Shows a non-cancelable message dialog for a ForceLogoutEvent. The activity's session state
 * supplies the dialog's context and is also passed to the confirm listener.
 */
package app.activity.handlers

import android.app.AlertDialog
import com.torlanix.MainActivity
import com.torlanix.R
import session.ForceLogoutConfirmListener

/**
 * Shows the force logout dialog with a confirm button.
 */
class ForceLogoutDialogHandler(
    val activity: MainActivity
) : (ForceLogoutEvent) -> Unit {

    override fun invoke(event: ForceLogoutEvent) {
        val message = event.message
        val sessionState = activity.sessionState
        // When there is no session state, no dialog is shown.
        sessionState?.let {
            val context = it.context
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.force_logout_confirm, ForceLogoutConfirmListener(sessionState))
                .setCancelable(false)
                .show()
        }
    }
}
