/*
 * Task failure listener that ignores every error and takes no action.
 */
package app.activity.handlers

import com.google.android.gms.tasks.OnFailureListener

class NoOpFailureListener : OnFailureListener {
    override fun onFailure(error: Exception) {
    }
}
