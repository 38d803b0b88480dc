/*
 * Logs any Throwable at error level with its stack trace.
 */
package app.log

import android.util.Log

fun Throwable.logException() {
    Log.e("TorlaNix", message, this)
}
