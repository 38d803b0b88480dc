/*
 * Passes a task's success result, which may be null, unchanged to the given click handler.
 */
package app.activity.handlers

import com.google.android.gms.tasks.OnSuccessListener

class CallbackSuccessListener(private val callback: CopyTextClickHandler) : OnSuccessListener<Any> {
    override fun onSuccess(_result: Any?) {
        callback.invoke(_result)
    }
}
