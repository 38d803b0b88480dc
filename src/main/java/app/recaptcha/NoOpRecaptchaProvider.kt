/*
 * Implements RecaptchaProvider with no client: execute succeeds at once with an empty token, and
 * other calls do nothing.
 */
package app.recaptcha

import android.app.Activity

internal class NoOpRecaptchaProvider : RecaptchaProvider {
    override fun initialize(activity: Activity) {}

    override fun execute(
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        onSuccess("")
    }

    override fun close() {}
}
