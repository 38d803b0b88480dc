package app.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscriber

/** Holds a screen's requests; clearing it cancels every request still running. */
class ResultHandler {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** A request's subscriber, held as the Disposable it is. */
    fun add(subscriber: Subscriber<*>) {
        disposables.add(subscriber as Disposable)
    }

    fun clear() {
        disposables.clear()
    }
}
