package com.torlanix.module.login.checksum

import app.login.LoginStatus

/** The member's session as the code page reads it: the access token ("" while signed out). */
class LoginManager {
    fun getToken(): String = LoginStatus.accessToken()
}
