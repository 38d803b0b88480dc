package app.login

import app.activity.handlers.AppPreferences

/** A member is signed in while the app holds their access token. */
object LoginStatus {
    const val ACCESS_TOKEN = "com.torlanix.member.accesstoken"

    fun isLoggedIn(): Boolean = AppPreferences().getString(ACCESS_TOKEN).isNotEmpty()
}
