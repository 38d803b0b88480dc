/*
 * Passes any Task success result unchanged to an untyped callback, such as TokenResultListener.
 */
package app.recaptcha

import com.google.android.gms.tasks.OnSuccessListener

internal class TokenSuccessListener(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
