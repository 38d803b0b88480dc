/*
 * Forwards a provider error to an RxJava emitter as a terminal stream error.
 */
package app.recaptcha

import io.reactivex.FlowableEmitter

internal class OnTokenError(private val emitter: FlowableEmitter<String>) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        emitter.onError(e)
    }
}
