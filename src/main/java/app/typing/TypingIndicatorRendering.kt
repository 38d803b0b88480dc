package app.typing

import androidx.annotation.ColorInt

/** The colours of the "is typing" bubble: its background and its three dots. */
data class TypingIndicatorState(
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val dotColor: Int? = null,
)

/** The rendering of a [TypingIndicatorView]. */
class TypingIndicatorRendering(builder: Builder = Builder()) {
    val state: TypingIndicatorState = builder.state

    fun toBuilder(): Builder = Builder().also { it.state = state }

    class Builder {
        var state: TypingIndicatorState = TypingIndicatorState()

        fun applyUpdate(stateUpdate: (TypingIndicatorState) -> TypingIndicatorState): Builder =
            apply { state = stateUpdate(state) }

        fun build(): TypingIndicatorRendering = TypingIndicatorRendering(this)
    }
}

/** Ready-made updates of a [TypingIndicatorRendering]. */
object TypingIndicatorRenderingUpdates {
    /** Keeps the rendering as it is (the view shows its default look). */
    val Empty: (TypingIndicatorRendering) -> TypingIndicatorRendering = { it }
}
