/*
 * Wraps one of three deferred calls in a Runnable, chosen by the integer id fixed at construction.
 * run() casts the untyped receiver and message to the types that branch expects. Ids 0 and 1 hand
 * the pair to a static b helper. Any other id evaluates the task's script in the frame's WebView
 * and routes the result to a callback built from the same task.
 */
package androidx.camera.core.imagecapture

import androidx.camera.core.ImageCapture
import app.webview.JsResultCallback
import app.webview.WebViewFrame
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer
import jsbridge.ResultHandler
import jsbridge.ScriptTask

class DispatchRunnable : Runnable {
    constructor(id: Int, receiver: Any,                         message: Any) {
            this.id = id
            this.receiver = receiver
            this.message = message
        }
    override fun run() {
        when (id) {
            0 -> {
                // A receiver or message of the wrong type for the id fails with ClassCastException
                // only when run() executes, not when the runnable is built.
                val receiverTyped = receiver as TakePictureRequest
                val messageTyped = message as ImageCapture.OutputFileResults
                TakePictureRequest.b(receiverTyped, messageTyped)
            }
            1 -> {
                val receiverTyped = receiver as MemoryGaugeCollector
                val messageTyped = message as Timer
                MemoryGaugeCollector.b(receiverTyped, messageTyped)
            }
            else -> {
                // Every id other than 0 and 1, including negatives, reaches this branch.
                val receiverTyped = receiver as WebViewFrame
                val messageTyped = message as ScriptTask
                receiverTyped.webView.evaluateJavascript(
                    messageTyped.script(),
                    JsResultCallback(
                        ResultHandler.Callback(messageTyped)
                    )
                )
            }
        }
    }

    val id: Int
            val receiver: Any
            val message: Any
}
