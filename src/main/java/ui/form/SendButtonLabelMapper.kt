/*
 * Replaces a button state's label with the form's send string and its state with the host form's
 * pending value, keeping every other field.
 */
package ui.form

import com.torlanix.R as UiAndroidR
import ui.button.ButtonUiState

internal class SendButtonLabelMapper(
  private val host: FormView<Any>
) : (ButtonUiState) -> ButtonUiState {

    override fun invoke(state: ButtonUiState): ButtonUiState {
        val buttonState = host.state.state.pending
        return state.copy(
          label = host.resources.getString(UiAndroidR.string.zuia_form_send_button),
          state = buttonState
        )
    }
}
