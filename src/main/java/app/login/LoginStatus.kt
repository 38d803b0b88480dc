package app.login

import android.content.Context
import app.GuidProvider
import app.activity.handlers.AppGlobals
import app.activity.handlers.AppPreferences

/** A member is signed in while the app holds their access token. */
object LoginStatus {
    const val ACCESS_TOKEN = "com.torlanix.member.accesstoken"

    fun isLoggedIn(): Boolean = AppPreferences().getString(ACCESS_TOKEN).isNotEmpty()

    /** The signed-in member's access token; empty when no member is signed in. */
    fun accessToken(): String = AppPreferences().getString(ACCESS_TOKEN)

    /**
     * Keeps the access token that sign-in gave, so the member counts as signed in; the install's
     * guid, which the member's backend calls carry, is made the first time.
     */
    fun signIn(accessToken: String) {
        AppGlobals.context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE).edit()
            .putString(ACCESS_TOKEN, accessToken).apply()
        GuidProvider().getGUID("com.torlanix.app.guid")
    }
}
