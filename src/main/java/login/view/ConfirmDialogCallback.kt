package login.view

import android.content.DialogInterface

/** OK on the third-party sign-in's confirmation: goes on to that account's phone verification with its token. */
class ConfirmDialogCallback(private val view: LoginMainView, private val token: String?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.navigateToThirdPartyPhoneVerify(token.orEmpty())
    }
}
