package app.activity.handlers

import android.content.DialogInterface
import login.view.LoginMainView

/** Dialog answers chosen by type; type 1 (the only one the first commit passes): "try again" on the third-party sign-in's error. */
class DialogActionListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // type 1: target must be a LoginMainView, or the cast throws.
        (target as LoginMainView).presenter.retryThirdPartyLogin()
    }
}
