package app.activity.handlers

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import com.torlanix.ActionHost

/** The announcement's OK: the screen that showed it goes on with its next startup action. */
class AppShellNavigationAction : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        var context: Context? = (dialog as? Dialog)?.context
        while (context !is ActionHost && context is ContextWrapper) {
            context = context.baseContext
        }
        (context as? ActionHost)?.cancelAction()
    }
}
