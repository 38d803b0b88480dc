package ui.form

import ui.state.UiStrings

class ButtonStateMapper(private val formView: FormView<Any>) : (ButtonUiState) -> ButtonUiState {
    /**
     * Label, colors and enabled flag are re-read from the form state on each call; other fields
     * are kept.
     */
    override fun invoke(state: ButtonUiState): ButtonUiState {
        val formState = formView.state.formState
        return state.copy(
            label = formView.resources.getString(UiStrings.zuia_form_next_button),
            enabled = formState.pending,
            color = formState.colorAccent,
            textColor = formState.onActionColor,
            iconColor = formState.onActionColor
        )
    }
}
