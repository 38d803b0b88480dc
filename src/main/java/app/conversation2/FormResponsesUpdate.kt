/*
 * Produces a FormResponseRendering by starting a fresh builder, passing its default state through
 * FormResponsesStateUpdate with the captured fields and colours, and wrapping the builder.
 */
package app.conversation2

import ui.form.FormResponseRendering
import zendesk.conversationkit.android.model.Field

internal class FormResponsesUpdate(
    private val fields: List<Field>,
    private val textColor: Int,
    private val backgroundColor: Int,
    private val borderColor: Int
) : (FormResponseRendering) -> FormResponseRendering {
    // The incoming rendering is not used; a fresh one is built from the captured values.
    override fun invoke(formResponseRendering: FormResponseRendering): FormResponseRendering {
        return FormResponseRendering(FormResponseRendering.FormResponseRenderingBuilder().apply {
            // The state fed in is the builder's own starting state, not the state held by the
            // incoming rendering.
            state = FormResponsesStateUpdate(
                    fields = fields,
                    textColor = textColor,
                    backgroundColor = backgroundColor,
                    borderColor = borderColor
                ).invoke(state)
        })
    }
}
