package notification

import android.content.Context
import android.content.SharedPreferences

/** The flags of the member's notify messages (whether a new one came in). */
class NotificationPreferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.notifymessage", Context.MODE_PRIVATE)
}
