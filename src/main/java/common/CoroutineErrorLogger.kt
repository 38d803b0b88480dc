package common

import android.util.Log

/** Logs a coroutine's failure that the screen swallows. */
object CoroutineErrorLogger {
    @JvmStatic
    fun logError(error: Throwable) {
        Log.w("Coroutine", error.message, error)
    }

    @JvmStatic
    fun log(error: Throwable) = logError(error)
}
