/*
 * Holds a retry callback and an error state read once from a Builder; copy() seeds a new Builder
 * with both, so callers change one field and build again.
 */
package app.render

internal class ErrorRendering(builder: Builder) {
    val onRetry: () -> Unit = builder.onRetry
    val state: RetryErrorState = builder.state

    constructor() : this(Builder())

    fun copy(): Builder = Builder().also {
        it.onRetry = onRetry
        it.state = state
    }

    class Builder {
        var onRetry: () -> Unit = {}
        var state: RetryErrorState = RetryErrorState()

        fun updateState(stateUpdate: RetryErrorState.() -> RetryErrorState) {
            state = state.stateUpdate()
        }
    }
}
