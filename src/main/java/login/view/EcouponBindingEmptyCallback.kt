package login.view

import android.content.DialogInterface
import member.LoginMemberInfo
import status.LoginStatus

/** OK on "no coupons to bind": the sign-in then finishes with its result. */
class EcouponBindingEmptyCallback(
    private val view: LoginMainView,
    private val loginStatus: LoginStatus,
    private val memberInfo: LoginMemberInfo?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.handleLoginResult(memberInfo, loginStatus, "")
    }
}
