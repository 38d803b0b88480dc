/*
 * Wraps a no-argument Offset function as an OffsetProvider, calling it on each provide() and
 * basing equality and hashing on the wrapped function.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to the OffsetProvider interface
private class OffsetProviderAdapter(private val function: () -> Offset) : OffsetProvider,
    FunctionAdapter {
    override val functionDelegate
        get() = function

    /**
     * Equal when the other object is an OffsetProvider function adapter whose delegate equals this
     * function.
     */
    override fun equals(other: Any?): Boolean =
        other is OffsetProvider && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun provide(): Offset = function()
}
