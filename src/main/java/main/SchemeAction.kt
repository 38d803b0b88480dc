package main

import android.content.Intent

/** A link of the app's own scheme: opens it. */
class SchemeAction(private val intent: Intent?, private val context: LaunchActionContext) : LaunchAction(-40) {
    override fun invoke(): Boolean = context.open(intent?.dataString)
}
