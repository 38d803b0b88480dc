/*
 * A process-wide registry where dispatchError hands each exception to every registered listener.
 */
package app.wallet.ui

import app.wallet.error.ErrorListener

object ErrorListenerRegistry {

    /**
     * The LinkedHashSet keeps registration order and ignores duplicate listeners.
     */
    val listeners: MutableSet<ErrorListener> = LinkedHashSet<ErrorListener>()

    fun dispatchError(
        throwable: Exception,
    ) {
        listeners.forEach { it.onError(throwable) }
    }
}
