package ui.state

import androidx.annotation.MainThread

/**
 * Generic state update interface.
 */
interface StateUpdater<T> {
    /**
     * Used to update the underlying state with a copied state object.
     */
    @MainThread
    fun update(transform: (t: T) -> T)
}
