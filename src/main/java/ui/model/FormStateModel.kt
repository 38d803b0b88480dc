package ui.model

import androidx.annotation.ColorInt

/** What a receipt under a message or a form field shows: its label (none hides it) and colour. */
data class ReceiptState(
    val label: String = "",
    @ColorInt val textColor: Int? = null,
    val isError: Boolean = false,
)

/** The rendering of a [zendesk.ui.android.conversation.receipt.MessageReceiptView]. */
class FormStateModel(builder: Builder = Builder()) {
    val state: ReceiptState = builder.state

    fun toBuilder(): Builder = Builder().also { it.state = state }

    class Builder {
        var state: ReceiptState = ReceiptState()

        fun build(): FormStateModel = FormStateModel(this)
    }
}
