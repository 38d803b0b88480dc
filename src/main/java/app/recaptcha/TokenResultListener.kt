/*
 * Casts a Task result to RecaptchaResultData and passes its token string to the callback.
 */
package app.recaptcha

import com.google.android.gms.recaptcha.RecaptchaResultData

internal class TokenResultListener(private val callback: (String) -> Unit) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val data = result as RecaptchaResultData
        callback(data.tokenResult)
    }
}
