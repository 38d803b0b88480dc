package cartflow

import io.reactivex.subscribers.DisposableSubscriber

/** Counts the sold-out items removed; when all answered (or one failed) [done] gets the count. */
class SoldOutSubscriber(private val done: (Int) -> Unit) : DisposableSubscriber<Boolean>() {
    private var removed = 0

    override fun onNext(t: Boolean) {
        if (t) removed++
    }

    override fun onError(e: Throwable) = done(removed)

    override fun onComplete() = done(removed)
}
