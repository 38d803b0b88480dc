package i5

import io.reactivex.subscribers.DisposableSubscriber

/** A request's subscriber: the caller handles the answer and the error; completion needs nothing more. */
abstract class FlowableResult<T> : DisposableSubscriber<T>() {
    override fun onComplete() = Unit
}
