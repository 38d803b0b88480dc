package rx

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber whose failures are only logged; subclasses override what they handle. */
abstract class BaseSubscriber<T> : DisposableSubscriber<T>() {
    override fun onError(e: Throwable) {
        Log.w("BaseSubscriber", "request failed", e)
    }

    override fun onComplete() = Unit
}
