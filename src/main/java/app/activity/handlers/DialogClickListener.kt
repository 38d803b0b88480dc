package app.activity.handlers

import android.content.DialogInterface
import android.view.KeyEvent
import appstate.AppStateHolder
import com.torlanix.WelcomePageActivity
import flags.FeatureFlags
import popup.PopupOwner

/**
 * Dialog click listener shared by two owners, chosen by caseId:
 * case 0: WelcomePageActivity -> clear session if enabled, finish and exit
 * otherwise: PopupOwner -> dismiss its popup window
 */
class DialogClickListener(
    val owner: KeyEvent.Callback,
    val caseId: Int
) : DialogInterface.OnClickListener {

    /**
     * caseId decides how owner is cast. If the pair does not match, the cast throws
     * ClassCastException on click.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (caseId) {
            0 -> {
                val activity = owner as WelcomePageActivity
                if (FeatureFlags.isEnabled()) {
                    // The session is cleared only when the feature flag is on.
                    AppStateHolder.shop().session().clear()
                }
                activity.finish()
                // finish alone leaves the process running, so System.exit(0) ends it right after.
                System.exit(0)
            }
            else -> {
                (owner as PopupOwner).popupWindow?.dismiss()
            }
        }
    }
}
