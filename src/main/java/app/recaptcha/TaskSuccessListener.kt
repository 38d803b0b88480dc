/*
 * Adapts a callback that takes an untyped result to a Play services Task success listener.
 */
package app.recaptcha

import com.google.android.gms.tasks.OnSuccessListener

internal class TaskSuccessListener(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
