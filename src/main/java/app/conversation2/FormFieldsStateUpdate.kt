/*
 * Turns a list of conversation form fields and theme colours into a FormRendering for the form
 * view. The single invoke builds a new rendering with a FormState made from the captured colours
 * and the pending and failed flags. It adds one InputField per Text, Email or Select field, then
 * the captured callbacks, the form id and a mutable copy of the displayed-form map. Each field is
 * wrapped with its own normalizing updater and a state mapper seeded with the default FieldStyle
 * for that field type.
 */
package app.conversation2

import android.text.InputType
import ui.form.DisplayedForm
import ui.form.FieldStyle
import ui.form.FormRendering
import ui.form.FormState
import ui.form.IgnoreBooleanCallback
import ui.form.IgnoreStateLambda
import ui.form.InputField
import ui.form.NoOpAction
import ui.form.NoOpSelectStateHandler
import ui.form.NoOpStringConsumer
import ui.form.EmptyListConsumer
import zendesk.conversationkit.android.model.Field
import zendesk.ui.android.conversation.form.DisplayedField

/**
 * Every value is fixed at construction, so the result depends only on what was captured and not on
 * the argument. To reflect new fields, colours or pending and failed flags, a new instance must be
 * created. The three form-level callbacks are passed through unchanged.
 */
internal class FormFieldsStateUpdate(
    private val colorAccent: Int,
    private val onDangerColor: Int,
    private val focusedFieldBorderColor: Int,
    private val fieldBorderColor: Int,
    private val onActionColor: Int,
    private val textColor: Int,
    private val backgroundColor: Int,
    private val formId: String,
    private val fields: List<Field>,
    private val mapOfDisplayedForm: Map<String, DisplayedForm>,
    private val onFormCompleted: (List<Field>) -> Unit,
    private val onFormFocusChanged: (Boolean) -> Unit,
    private val onFormDisplayedFieldsChanged: (DisplayedField, String) -> Unit,
    private val pending: Boolean,
    private val hasFailed: Boolean
) : (FormRendering<Field>) -> FormRendering<Field> {
    // The incoming rendering is not used; a fresh one is built from the captured values.
    override fun invoke(formRendering: FormRendering<Field>): FormRendering<Field> {
        // fieldRenderings keeps the order of fields. Any field that is not Text, Email or Select
        // maps to null and is dropped by filterNotNull, so four fields where one is of another
        // kind give three inputs. Email and Select inputs get no-op state, change and focus
        // handlers. The displayed-form map is copied with toMutableMap, so changes to the
        // rendering's map do not reach the captured one.
        return FormRendering<Field>(
            state =
                FormState(
                    colorAccent = colorAccent,
                    onDangerColor = onDangerColor,
                    fieldBorderColor = fieldBorderColor,
                    focusedFieldBorderColor = focusedFieldBorderColor,
                    onActionColor = onActionColor,
                    textColor = textColor,
                    backgroundColor = backgroundColor,
                    pending = pending,
                    hasFailed = hasFailed
                ),
            fieldRenderings = (
                fields.map { field ->
                    when (field) {
                        is Field.Text -> InputField.Text<Field>(
                            normalize = FieldTextUpdate(field),
                            state = FieldStateMapper(field).invoke(FieldStyle.Text()),
                            inputType = if (field.name == "dataCapture.systemField.requester.name") {
                                // The requester-name system field capitalizes every word and turns
                                // off suggestions, so each word of a typed full name starts with a
                                // capital.
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                            } else {
                                // Every other text field capitalizes only the start of sentences.
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            }
                        )

                        is Field.Email -> InputField.Email<Field>(
                            normalize = EmailFieldUpdater(field),
                            state = FieldStateMapper2(field).invoke(FieldStyle.Email()),
                            onStateChanged = IgnoreStateLambda, onEmailChanged = NoOpStringConsumer,
                            onFieldFocusChanged = IgnoreBooleanCallback,
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        )

                        is Field.Select -> InputField.Select<Field>(
                            normalize = SelectOptionsFilter(field),
                            state = FieldToStateMapper(field).invoke(FieldStyle.Select()),
                            onStateChanged = NoOpSelectStateHandler.instance, onSelected = EmptyListConsumer,
                            onFieldFocusChanged = IgnoreBooleanCallback, onCheckMarkPressed = NoOpAction,
                            inputType = InputType.TYPE_NULL
                        )

                        else -> null
                    }
                }.filterNotNull()
            ),
            onFormCompleted = onFormCompleted,
            onFormFocusChanged = onFormFocusChanged,
            onFormDisplayedFieldsChanged = onFormDisplayedFieldsChanged,
            mapOfDisplayedForm = mapOfDisplayedForm.toMutableMap(),
            formId = formId
        )
    }
}
