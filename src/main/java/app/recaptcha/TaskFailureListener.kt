/*
 * Adapts a Kotlin exception callback to a Play services Task failure listener.
 */
package app.recaptcha

import com.google.android.gms.tasks.OnFailureListener

internal class TaskFailureListener(private val callback: (Exception) -> Unit) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        callback(exception)
    }
}
