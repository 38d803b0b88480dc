package i5

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Tracks a repository's requests (the sidebar repository holds one); clear() cancels those running. */
class ResultHandler {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() = disposables.clear()
}
