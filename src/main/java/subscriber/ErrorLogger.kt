package subscriber

import android.util.Log

/** Logs a failed launch request that the handler answers with its fallback. */
object ErrorLogger {
    fun log(e: Throwable) {
        Log.w("ErrorLogger", "request failed", e)
    }
}
