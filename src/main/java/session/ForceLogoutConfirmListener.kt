package session

import android.content.DialogInterface
import appstate.AppStateHolder

/** The force-logout notice's confirm: the member's session ends, so the member is signed out. */
class ForceLogoutConfirmListener(private val session: SessionInfo) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppStateHolder.getInstance().getSession().clear()
    }
}
