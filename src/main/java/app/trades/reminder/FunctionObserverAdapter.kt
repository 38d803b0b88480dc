/*
 * Wraps a `(T) -> Unit` function as a LiveData observer whose identity is the wrapped function.
 */
package app.trades.reminder

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function with signature `(T) -> Unit` to LiveData `Observer`.
 */

class FunctionObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>,
    FunctionAdapter {
    /**
     * Two adapters around the same function are equal and share a hash, so a fresh wrapper can
     * stand in for an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false

        return function == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
