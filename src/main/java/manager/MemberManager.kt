package manager

import app.login.LoginStatus

/** The signed-in member, as LoginStatus keeps it. */
object MemberManager {
    @JvmStatic
    fun isLoggedIn(): Boolean = LoginStatus.isLoggedIn()
}
