/*
 * Reads the three ids once, when the helper is built, so a sign-in change afterwards doesn't show
 * in an existing instance.
 */
package jo

import android.content.Context
import app.activity.handlers.AppPreferences
import com.torlanix.base.config.AppConfig

/** The signed-in member's ids; empty with none. */
class MemberHelper(context: Context) {
    /**
     * A null member id becomes an empty string.
     */
    val userId: String = AppConfig.getMemberId().orEmpty()
    val accountId: String = AppPreferences().getString("com.torlanix.member.accountId")
    val memberCode: String = AppPreferences().getString("com.torlanix.member.memberCode")
}
