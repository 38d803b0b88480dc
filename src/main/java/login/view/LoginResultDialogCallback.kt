package login.view

import android.content.DialogInterface
import member.LoginMemberInfo
import status.LoginStatus

/** OK on the sign-in result's message: the sign-in then finishes with that result. */
class LoginResultDialogCallback(
    private val view: LoginMainView,
    private val loginStatus: LoginStatus,
    private val memberInfo: LoginMemberInfo?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.handleLoginResult(memberInfo, loginStatus, "")
    }
}
