package status

import com.torlanix.module.login.MemberLoginService

/**
 * The result of one sign-in (beside app.login.LoginStatus, which keeps the token): the backend's
 * return code and message, and the access token when it signed the member in.
 */
data class LoginStatus(val returnCode: String, val message: String, val accessToken: String?) {
    val isSuccess: Boolean
        get() = returnCode == MemberLoginService.OK && !accessToken.isNullOrEmpty()
}
