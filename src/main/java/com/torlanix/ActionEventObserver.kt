package com.torlanix

import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType

/**
 * Hands a due startup action to its launch handler with what it shows; an action with nothing to
 * show ends at once, so the next one runs.
 */
class ActionEventObserver<T : Any>(
    private val activity: MainActivity,
    private val state: () -> T?,
    private val handler: (T) -> Unit
) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        handler(state() ?: return activity.cancelAction())
    }
}
