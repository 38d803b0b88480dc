/*
 * Resumes a suspended token request by throwing the provider's exception at the suspension point.
 */
package app.recaptcha

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ResumeWithException(private val continuation: Continuation<String>) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
