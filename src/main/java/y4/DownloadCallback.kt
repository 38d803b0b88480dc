/*
 * A single-method interface, so a lambda can report a download error.
 */
package y4

import u5.ErrorCallbacks

fun interface DownloadCallback {
    fun reportError(info: ErrorCallbacks.ErrorCallbackInfo, code: String, e: Throwable)
}
