package main

import android.os.Bundle

/** A notification message opened from the tray: opens the link it carries, if any. */
class NotificationMessageAction(private val extras: Bundle, private val context: LaunchActionContext) : LaunchAction(-30) {
    override fun invoke(): Boolean = context.open(extras.getString("com.torlanix.gcm.notify.url"))
}
