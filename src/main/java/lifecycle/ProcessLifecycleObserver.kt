package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the app is in the foreground, from the process lifecycle it observes (started to stopped). */
class ProcessLifecycleObserver(lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private val isForeground = MutableStateFlow(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))

    val foreground: StateFlow<Boolean> = isForeground

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        isForeground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground.value = false
    }
}
