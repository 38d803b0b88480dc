/*
 * Builds a new DalvaLixStateHolder from a fresh Builder whose state comes from
 * DalvaLixStateUpdate, so its colors follow the cell's current rendering.
 */
package conversation.textcell

import dalvalix.DalvaLixStateHolder
import zendesk.ui.android.conversation.textcell.TextCellView

internal class DalvaLixRenderingMapper(private val cell: TextCellView) : ((DalvaLixStateHolder) -> DalvaLixStateHolder) {
    override fun invoke(rendering: DalvaLixStateHolder): DalvaLixStateHolder {
        return DalvaLixStateHolder(DalvaLixStateHolder.Builder().apply { state = DalvaLixStateUpdate(cell).invoke(rendering.state) })
    }
}
