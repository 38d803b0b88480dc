package main

import android.content.Intent

/** A push notification's link: opens it. */
class PushSchemeAction(private val intent: Intent?, private val context: LaunchActionContext) : LaunchAction(-20) {
    override fun invoke(): Boolean = context.open(intent?.dataString)
}
