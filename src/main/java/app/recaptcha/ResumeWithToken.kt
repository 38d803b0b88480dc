/*
 * Resumes a suspended token request with the token that the provider delivers.
 */
package app.recaptcha

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeWithToken(private val continuation: Continuation<String>) : Function1<String, Unit> {
    override fun invoke(token: String) {
        this.continuation.resume(token)
    }
}
