/*
 * Writes each message from its lambda to the Android log under one tag.
 */
package com.quasatra.app.morpheus.logger

import android.util.Log

/** The design-cloud log. */
object DCLogger {
    fun log(level: LogLevel, message: () -> String) {
        Log.println(level.priority, "DesignCloud", message())
    }
}
