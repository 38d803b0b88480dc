package logger

import android.util.Log

/** Writes the messaging UI's log lines while the client's level (`logging.Logger.level`) is verbose. */
object Logger {
    fun v(tag: String, message: String) {
        if (logging.Logger.level == logging.Logger.Level.VERBOSE) {
            Log.v(tag, message)
        }
    }
}
