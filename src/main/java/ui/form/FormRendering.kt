package ui.form

import kotlin.collections.HashMap
import zendesk.ui.android.conversation.form.DisplayedField

/**
 * Contains all the data required to render a Form.
 *
 * @param state a [FormConfig]
 * @param fieldRenderings the fields to display
 * @param onFormCompleted the handler called with a list of the final values when the form is completed
 * @param onFormChanged the handler called with intermediate values when they form changes
 * @param onFormFocusChanged the handler called with the focus state of the form
 */
internal data class FormRendering<T>(
    val state: FormState = FormState(),
    val fieldRenderings: List<InputField<T>> = emptyList(),
    val onFormCompleted: (List<T>) -> Unit = NoOpListConsumer,
    val onFormChanged: (List<T>) -> Unit = IgnoredListConsumer,
    val onFormFocusChanged: (Boolean) -> Unit = NoOpBooleanHandler,
    val onFormDisplayedFieldsChanged: (DisplayedField, String) -> Unit = NoOpFieldValueHandler,
    val mapOfDisplayedForm: MutableMap<String, DisplayedForm> = HashMap(),
    val formId: String = ""
) {

    /**
     * Mutable holder; each assignment replaces the whole rendering, and it starts from all
     * defaults (no fields, no-op handlers, empty formId).
     */
    class FormRenderingBuilder<T> {
        var rendering: FormRendering<T> = FormRendering()
    }
}
