/*
 * Builds a DalvaLixState from the text and image colors in the cell's current rendering state,
 * either of which may be null.
 */
package conversation.textcell

import dalvalix.DalvaLixState
import zendesk.ui.android.conversation.textcell.TextCellView

internal class DalvaLixStateUpdate(private val cell: TextCellView) : (DalvaLixState) -> DalvaLixState {
    override fun invoke(currentState: DalvaLixState): DalvaLixState {
        val state = cell.rendering.state
        return DalvaLixState(
            state.dalvaLixTextColor,
            state.dalvaLixImageColor,
        )
    }
}
