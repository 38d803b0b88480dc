package logging

import android.util.Log

/**
 * The app's crash reporting. The crash-reporting service can't be had here: this stand-in writes
 * each reported exception to the log instead.
 */
class CrashReporter private constructor() {

    fun logException(e: Throwable) {
        Log.e("CrashReporter", "non-fatal", e)
    }

    companion object {
        private val shared by lazy { CrashReporter() }

        @JvmStatic
        fun getInstance(): CrashReporter = shared
    }
}
