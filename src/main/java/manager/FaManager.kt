package manager

import android.util.Log

/**
 * The sign-in page's Firebase Analytics events. The analytics service can't be had here: this
 * stand-in writes each event to the log, and a reset starts a new user and session id.
 */
class FaManager {
    private var userId: String? = null
    private var sessionId = java.util.UUID.randomUUID().toString()

    fun setUser(id: String?) {
        userId = id
    }

    fun resetUser() {
        userId = null
    }

    fun resetSession() {
        sessionId = java.util.UUID.randomUUID().toString()
    }

    fun sendLoginClickEvent() {
        Log.d("FaManager", "login click ($userId, $sessionId)")
    }

    fun sendLineLoginClickEvent() {
        Log.d("FaManager", "LINE login click ($userId, $sessionId)")
    }
}
