/*
 * Bundles a bottom sheet's state with its action and dismiss callbacks into an immutable
 * rendering, built through Builder with no-op callbacks and a default state. Builder(rendering)
 * starts from an existing rendering, so callers can change only some parts and build a new one.
 */
package bottomsheet

/** The bottom sheet's state and what its action button and its dismissal call. */
class BottomSheetRendering(builder: Builder) {
    val onActionClicked: () -> Unit = builder.onActionClicked
    val onDismissed: () -> Unit = builder.onDismissed
    val state: BottomSheetState = builder.state

    constructor() : this(Builder())

    class Builder() {
        var onActionClicked: () -> Unit = {}
        var onDismissed: () -> Unit = {}
        var state = BottomSheetState()

        /** Starts from [rendering]'s listeners and state. */
        constructor(rendering: BottomSheetRendering) : this() {
            onActionClicked = rendering.onActionClicked
            onDismissed = rendering.onDismissed
            state = rendering.state
        }

        fun actionClickListener(listener: () -> Unit) = apply { onActionClicked = listener }

        fun uiDismissedListener(listener: () -> Unit) = apply { onDismissed = listener }

        // Applies update to the current state, so successive calls compose, and each call sees the
        // previous call's result.
        fun state(update: (BottomSheetState) -> BottomSheetState) = apply { state = update(state) }

        fun build() = BottomSheetRendering(this)
    }
}
