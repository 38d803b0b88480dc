/*
 * Switches the invite and copy buttons together between enabled and disabled from a single flag.
 */
package app.invitecode

import android.graphics.Color
import android.widget.TextView
import com.torlanix.invitecode.InviteCodeFragment
import kotlin.jvm.internal.Lambda

class InviteButtonsStateUpdater(
    private val fragment: InviteCodeFragment,
    private val inviteButton: TextView,
    private val copyButton: TextView,
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            // Enabling hands the styling of each button to the fragment's enableButton.
            InviteCodeFragment.enableButton(fragment, inviteButton)
            InviteCodeFragment.enableButton(fragment, copyButton)
        } else {
            // grey out and disable both buttons
            inviteButton.background.setTint(Color.parseColor("#dddddd"))
            inviteButton.setTextColor(Color.parseColor("#ffffff"))
            // A disabled view no longer performs clicks, so the buttons' click listeners stop
            // firing.
            inviteButton.isEnabled = false
            copyButton.background.setTint(Color.parseColor("#dddddd"))
            copyButton.setTextColor(Color.parseColor("#ffffff"))
            copyButton.isEnabled = false
        }
    }
}
