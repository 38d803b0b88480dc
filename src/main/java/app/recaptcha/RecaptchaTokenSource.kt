package app.recaptcha

import com.torlanix.base.config.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlin.coroutines.suspendCoroutine

/**
 * Launches reCAPTCHA and returns a reCAPTCHA token.
 */
class RecaptchaTokenSource() {
    // The real client is used only when reCAPTCHA is enabled, has an API key and is toggled on;
    // otherwise an empty token is returned.
    private val provider: RecaptchaProvider by lazy {
        val config = AppConfig.getSettingsState()
        val toggles = AppConfig.featureToggles
        val apiKey = config.apiKey
        // isNullOrBlank already covers empty; the key must be non-blank and both flags on.
        if (config.enabled == true && !apiKey.isNullOrBlank() && apiKey.isNotEmpty() && toggles.recaptchaEnabled) {
            // Settings are read again here; `!!` relies on the key still being non-null.
            RecaptchaProviderImpl(AppConfig.getSettingsState().apiKey!!)
        } else {
            NoOpRecaptchaProvider()
        }
    }

    fun initRecaptcha(activity: android.app.Activity) = provider.initialize(activity)

    /**
     * Launches the reCAPTCHA flow and returns a token.
     */
    suspend fun awaitToken(): String {
        // Suspends until the provider invokes one callback; invoking both would throw.
        return suspendCoroutine { continuation ->
            provider.execute(
                onSuccess = ResumeWithToken(continuation),
                onError = ResumeWithException(continuation)
            )
        }
    }

    fun tokenFlow(): Flowable<String> {
        return Flowable.create(
            {
                // Runs on every subscription, so each subscriber starts its own reCAPTCHA request.
                provider.execute(
                    onSuccess = OnTokenSuccess(it),
                    onError = OnTokenError(it)
                )
            },
            BackpressureStrategy.BUFFER
        )
    }
}
