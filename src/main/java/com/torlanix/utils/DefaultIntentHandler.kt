package com.torlanix.utils

import android.content.Intent
import app.activity.handlers.IntentHandler

/** The plain launcher start: nothing to open, so the launch checks run as usual. */
class DefaultIntentHandler : IntentHandler {
    override fun canHandle(intent: Intent) = intent.action == Intent.ACTION_MAIN

    override fun getPriority() = Int.MIN_VALUE

    override fun handle(intent: Intent): () -> Boolean = { false }
}
