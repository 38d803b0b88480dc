package ui.form

import app.ui.resolveThemeColor
import com.google.android.material.R
import ui.model.ReceiptState

/** The receipt under a form field showing [errorText] in the theme's danger colour. */
internal class FormStateUpdate(
    private val errorText: String,
    private val fieldView: FormFieldView
) : (ReceiptState) -> ReceiptState {
    override fun invoke(state: ReceiptState): ReceiptState =
        state.copy(label = errorText, textColor = fieldView.context.resolveThemeColor(R.attr.colorError), isError = true)
}
