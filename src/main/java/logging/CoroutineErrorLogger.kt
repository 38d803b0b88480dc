package logging

import android.util.Log

/** Logs errors that coroutines catch and do not pass on. */
object CoroutineErrorLogger {
    private const val TAG = "CoroutineError"

    @JvmStatic
    fun log(e: Throwable) {
        Log.e(TAG, e.message ?: e.javaClass.name, e)
    }

    @JvmStatic
    fun logError(e: Throwable) = log(e)

    @JvmStatic
    fun logException(e: Throwable) = log(e)
}
