/*
 * Copies the invite code to the system clipboard as plain text with no label, then shows the
 * fragment's copy toast.
 */
package app.invitecode

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import com.torlanix.invitecode.InviteCodeFragment

class CopyInviteCodeClickListener(
    private val v: View,
    private val INVITE_CODE: String?,
    private val fragment: InviteCodeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val clipBoard = ContextCompat.getSystemService(this.v.context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText(null, INVITE_CODE)
        // If there is no clipboard service, the copy is skipped, but the toast still shows.
        clipBoard?.setPrimaryClip(clip)
        fragment.copyToast.value.show()
    }
}
