package disposable

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** The observers a binder attached, each with the call that detaches it. */
class DisposableList {
    val disposers = mutableListOf<() -> Unit>()

    /** Observes [data] for the item at [position] until the owner ends or the list is disposed. */
    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, position: Int, observer: Observer<T>) {
        data.observe(owner, observer)
        disposers.add { data.removeObserver(observer) }
    }
}
