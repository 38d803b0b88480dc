/*
 * Intent handlers that match intents, rank by priority and return deferred actions.
 */
package app.activity.handlers

import android.content.Intent

interface IntentHandler {
    fun canHandle(intent: Intent): Boolean
    fun getPriority(): Int
    fun handle(intent: Intent): () -> Boolean
}
