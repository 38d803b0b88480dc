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
    val state: FormConfig = FormConfig(),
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

/**
 * Default for onFormFocusChanged, so focus changes are dropped unless a handler is supplied.
 */
private object NoOpBooleanHandler : (Boolean) -> Unit {
    @Suppress("EmptyFunctionBlock") // The benefit of this handler is that it does nothing!
    override fun invoke(p1: Boolean) {
    }
}

/**
 * Default for onFormDisplayedFieldsChanged; displayed-field reports are discarded unless replaced.
 */
internal object NoOpFieldValueHandler : (DisplayedField, String) -> Unit {
    @Suppress("EmptyFunctionBlock") // The benefit of this handler is that it does nothing!
    override fun invoke(p1: DisplayedField, p2: String) {
    }
}
