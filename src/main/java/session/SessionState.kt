package session

import app.login.LoginStatus

/**
 * Whether a member is signed in, as LoginStatus keeps it.
 */
object SessionState {
    @JvmStatic
    fun isLoggedIn(): Boolean = LoginStatus.isLoggedIn()
}
