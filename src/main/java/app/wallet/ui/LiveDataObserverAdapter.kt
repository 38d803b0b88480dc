package app.wallet.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a Kotlin `(Any?) -> Unit` as an `androidx.lifecycle.Observer<Any?>`; two adapters are
 * equal when they wrap the same function. */
class LiveDataObserverAdapter(private val fn_param: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) fn_param == other.functionDelegate
        else false
    override fun getFunctionDelegate(): Function<*> = fn_param
    /**
     * Consistent with equals, which compares only the wrapped function.
     */
    override fun hashCode(): Int = fn_param.hashCode()
    override fun onChanged(t: Any?) { fn_param(t) }
}
