/*
 * Builds a log tag that names the class, method and line of a frame further up the current
 * thread's stack.
 */
package logging

import android.text.TextUtils

internal object CallerTag {
    fun buildLogTag(): String {
        // Stack frame of the caller whose position is logged.
        return Thread.currentThread().stackTrace[4].run {
            var logTag = String.format(
                "%s.%s(L:%d)",
                className.substring(className.lastIndexOf(".") + 1),
                methodName,
                lineNumber
            )
            if (!TextUtils.isEmpty("atome.sdk")) {
                logTag = "atome.sdk:$logTag"
            }
            logTag
        }
    }
}
