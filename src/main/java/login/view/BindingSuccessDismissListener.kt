package login.view

import android.content.DialogInterface
import member.LoginMemberInfo
import status.LoginStatus

/** The coupon-binding success dialog closed (however it closed): the sign-in then finishes with its result. */
class BindingSuccessDismissListener(
    private val view: LoginMainView,
    private val loginStatus: LoginStatus,
    private val memberInfo: LoginMemberInfo?
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        view.handleLoginResult(memberInfo, loginStatus, "")
    }
}
