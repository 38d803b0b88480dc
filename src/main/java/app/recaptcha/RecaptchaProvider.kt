/*
 * Token source contract: initialize with an Activity, execute with result callbacks, then close.
 */
package app.recaptcha

import android.app.Activity

interface RecaptchaProvider {
    fun initialize(activity: Activity)
    fun execute(onSuccess: (String) -> Unit, onError: (Exception) -> Unit)
    fun close()
}
