package ui.form

import ui.model.ReceiptState

/** The receipt under a form field showing [errorText] in the field's danger colour. */
internal class FormStateUpdate(
    private val errorText: String,
    private val fieldView: FormFieldView
) : (ReceiptState) -> ReceiptState {
    override fun invoke(state: ReceiptState): ReceiptState =
        state.copy(label = errorText, textColor = fieldView.state.state.onDangerColor, isError = true)
}
