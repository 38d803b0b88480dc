/*
 * Adapts a Kotlin lambda to a LiveData Observer and forwards each emitted value to it.
 */
package shoppingcart.debug

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionAdapter(private val callback: (CharSequence) -> Unit) : Observer<CharSequence>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Equality and hashing follow the wrapped lambda, so two adapters around the same lambda count
     * as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun onChanged(value: CharSequence) {
        callback(value)
    }
}
