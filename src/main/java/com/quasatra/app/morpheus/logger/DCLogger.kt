package com.quasatra.app.morpheus.logger

import android.util.Log

/** The design-cloud log; a message is built only when its level is logged. */
object DCLogger {
    var minLevel: LogLevel = LogLevel.Debug

    fun log(level: LogLevel, message: () -> String) {
        if (level >= minLevel) {
            Log.println(level.priority, "DesignCloud", message())
        }
    }
}
