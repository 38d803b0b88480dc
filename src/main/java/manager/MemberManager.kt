package manager

import core.ContextProvider

/** The signed-in member, kept in the member preferences. */
object MemberManager {
    private val prefs
        get() = ContextProvider.getInstance().context.getSharedPreferences("com.torlanix.member", 0)

    @JvmStatic
    fun isLoggedIn(): Boolean = !prefs.getString("com.torlanix.member.id", null).isNullOrEmpty()
}
