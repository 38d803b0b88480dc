package cms

import androidx.lifecycle.Lifecycle

/**
 * The state of a CMS page that its modules follow: the page's lifecycle and its paging. Listeners
 * hear each change in the order they were added.
 */
class FormState {
    interface Listener {
        fun onLifecycleChanged(event: Lifecycle.Event)

        fun onPageChanged(page: Int, size: Int)
    }

    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun notifyLifecycleChanged(event: Lifecycle.Event) {
        listeners.toList().forEach { it.onLifecycleChanged(event) }
    }

    fun notifyPageChanged(page: Int, size: Int) {
        listeners.toList().forEach { it.onPageChanged(page, size) }
    }
}
