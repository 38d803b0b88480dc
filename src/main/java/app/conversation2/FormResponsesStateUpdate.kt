/*
 * Fills a FormResponseState with a read-only summary of submitted form fields: one label and
 * response pair per field, in order, plus the captured text, background and border colours. Other
 * properties of the incoming state are kept through copy.
 */
package app.conversation2

import ui.form.FieldResponse
import ui.form.FormResponseState
import zendesk.conversationkit.android.model.Field

internal class FormResponsesStateUpdate(
    private val fields: List<Field>,
    private val textColor: Int,
    private val backgroundColor: Int,
    private val borderColor: Int
) : (FormResponseState) -> FormResponseState {

    override fun invoke(formResponseState: FormResponseState): FormResponseState {
        return formResponseState
            .copy(
                textColor = textColor,
                fieldResponses = fields
                    .map { field ->
                        val response = when (field) {
                            is Field.Text -> field.value
                            is Field.Email -> field.value
                            is Field.Select -> field.value.firstOrNull()?.label.orEmpty()
                        }
                        // Text and Email fields show their value. A Select field shows only the
                        // label of the first chosen option, or an empty string when none is
                        // chosen, so options [A, B] show A's label.
                        FieldResponse(
                            label = field.label,
                            response = response
                        )
                    },
                backgroundColor = backgroundColor,
                borderColor = borderColor
            )
    }
}
