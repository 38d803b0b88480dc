package ui.button

/** The state of a [zendesk.ui.android.common.button.ButtonView] and what a tap on it does. */
class ButtonRendering(builder: Builder = Builder()) {
    val state: ButtonUiState = builder.state
    val onButtonClicked: () -> Unit = builder.onButtonClicked

    fun toBuilder(): Builder = Builder().also {
        it.state = state
        it.onButtonClicked = onButtonClicked
    }

    class Builder {
        var state: ButtonUiState = ButtonUiState()
        var onButtonClicked: () -> Unit = {}

        fun onButtonClicked(onButtonClicked: () -> Unit): Builder = apply { this.onButtonClicked = onButtonClicked }

        /** Applies [stateUpdate] to the button's state (its label, colours and pending flag). */
        fun label(stateUpdate: (ButtonUiState) -> ButtonUiState): Builder = apply { state = stateUpdate(state) }

        fun build(): ButtonRendering = ButtonRendering(this)
    }
}
