/*
 * Maps a FieldResponse onto a field row's state: the label becomes the title, the response is
 * kept, and the text colour comes from the parent FormResponseView's current state.
 */
package ui.form

internal class FieldResponseStateUpdate(
    private val fieldResponse: FieldResponse,
    private val view: FormResponseView
) : (FieldResponseState) -> FieldResponseState {
    override fun invoke(state: FieldResponseState): FieldResponseState {
        return state.copy(
            title = fieldResponse.label,
            textColor = view.state.state.textColor,
            response = fieldResponse.response
        )
    }
}
