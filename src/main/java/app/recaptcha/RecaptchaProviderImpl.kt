/*
 * Drives the Play services reCAPTCHA client through two shared fields. initialize stores the
 * Activity and obtains a handle asynchronously. execute requests a token for the "login" action
 * and routes it through listener adapters to the callbacks. close releases the handle. While
 * either field is null, execute fails at once through onError.
 */
package app.recaptcha

import android.app.Activity
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle

internal class RecaptchaProviderImpl(private val apiKey: String) : RecaptchaProvider {
    private var activity: Activity? = null
    private var handle: RecaptchaHandle? = null

    override fun initialize(activity: Activity) {
        this.activity = activity
        Recaptcha.getClient(activity)
            .init(apiKey)
            .addOnSuccessListener(
                activity,
                TaskSuccessListener {
                    // This is assigned asynchronously, so an execute call that runs before it gets
                    // the handle error, not the Activity error.
                    handle = it as RecaptchaHandle?
                }
            )
    }

    override fun execute(
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        // Local copies let Kotlin smart-cast the mutable fields to non-null in the branches below.
        val activity = activity
        val handle = handle
        if (activity == null) {
            onError(Exception("NyRecaptcha has not been initialized!"))
        } else if (handle == null) {
            onError(Exception("Recaptcha Client has not been initialized successfully!"))
        } else {
            Recaptcha.getClient(activity)
                .execute(handle, RecaptchaAction(RecaptchaActionType("login")))
                .addOnSuccessListener(activity, TokenSuccessListener(TokenResultListener(onSuccess)))
                .addOnFailureListener(activity, TaskFailureListener(onError))
        }
    }

    override fun close() {
        val activity = activity
        val handle = handle
        if (handle != null && activity != null) {
            Recaptcha.getClient(activity).close(handle)
        }
        // Both fields are cleared even when nothing was closed, so execute fails until initialize
        // runs again.
        this.activity = null
        this.handle = null
    }
}
