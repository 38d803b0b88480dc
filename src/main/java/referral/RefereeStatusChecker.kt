package referral

import android.content.Context
import main.SecureStorage

/** Tells a returning install (one that already holds a device guid) from a new one. */
class RefereeStatusChecker(private val context: Context) {
    fun shouldReturnStatus(): Boolean = SecureStorage(context).contains("com.torlanix.app.guid")
}
