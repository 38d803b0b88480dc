/*
 * Shows each new invite code and rebinds the copy button to a listener holding that code, so a
 * copy always uses the value shown last.
 */
package app.invitecode

import android.view.View
import android.widget.TextView
import com.torlanix.invitecode.InviteCodeFragment
import kotlin.jvm.internal.Lambda

class InviteCodeTextBinder(
    private val textView: TextView,
    private val copyButton: TextView,
    private val view: View,
    private val fragment: InviteCodeFragment
) : Lambda<Unit>(1), (String?) -> Unit {
    override fun invoke(inviteCode: String?) {
        textView.text = inviteCode
        copyButton.setOnClickListener(CopyInviteCodeClickListener(view, inviteCode, fragment))
    }
}
