package app.activity.handlers

import app.login.LoginStatus

/** Keeps the access token a sign-in gave where app.login.LoginStatus reads it. */
class LoginTokenStorage {
    fun save(accessToken: String) = LoginStatus.signIn(accessToken)
}
