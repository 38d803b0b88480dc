/*
 * Emits the received token as the only item, then completes the RxJava stream.
 */
package app.recaptcha

import io.reactivex.FlowableEmitter

internal class OnTokenSuccess(private val emitter: FlowableEmitter<String>) : Function1<String, Unit> {
    override fun invoke(token: String) {
        emitter.onNext(token)
        emitter.onComplete()
    }
}
