/*
 * An immutable pair of a retry callback and a LoadMoreState. It is changed by copying it into a
 * Builder, adjusting the builder and building a new rendering.
 */
package zendesk.ui.android.common.loadmore

/** The load-more row's state and what a tap on its retry text does. */
class LoadMoreRendering(builder: Builder = Builder()) {
    val onRetryClicked: () -> Unit = builder.onRetryClicked
    val state: LoadMoreState = builder.state

    /**
     * Copies both fields, so an update can change one and keep the other.
     */
    fun toBuilder(): Builder = Builder().also {
        it.onRetryClicked = onRetryClicked
        it.state = state
    }

    class Builder {
        var onRetryClicked: () -> Unit = {}
        var state: LoadMoreState = LoadMoreState()

        fun onRetryClicked(onRetryClicked: () -> Unit): Builder = apply { this.onRetryClicked = onRetryClicked }

        /**
         * The update gets the current state, so `{ it.copy(status = FAILED) }` keeps the text and
         * colours.
         */
        fun state(stateUpdate: (LoadMoreState) -> LoadMoreState): Builder = apply { state = stateUpdate(state) }

        fun build(): LoadMoreRendering = LoadMoreRendering(this)
    }
}
