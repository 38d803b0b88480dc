/*
 * Derives the submit button's look from the form view's current state: the next-button label,
 * disabled while a submission is pending, accent background, and action colour for text and icon.
 */
package ui.form

import ui.button.ButtonUiState
import ui.state.UiStrings

internal class ButtonStateMapper(private val formView: FormView<Any>) : (ButtonUiState) -> ButtonUiState {
    override fun invoke(state: ButtonUiState): ButtonUiState {
        val formState = formView.state.state
        return state.copy(
            label = formView.resources.getString(UiStrings.zuia_form_next_button),
            enabled = !formState.pending,
            color = formState.colorAccent,
            textColor = formState.onActionColor,
            iconColor = formState.onActionColor
        )
    }
}
