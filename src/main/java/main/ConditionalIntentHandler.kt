package main

import android.content.Intent
import app.activity.handlers.IntentHandler

/** A launch action that applies when its condition, worked out from the launch intent, holds. */
class ConditionalIntentHandler(private val entry: Pair<Boolean, LaunchAction>) : IntentHandler {
    override fun canHandle(intent: Intent): Boolean = entry.first

    override fun getPriority(): Int = entry.second.priority

    override fun handle(intent: Intent): () -> Boolean = entry.second
}
