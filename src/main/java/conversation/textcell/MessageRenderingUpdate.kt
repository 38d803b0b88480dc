/*
 * Builds a fresh ActionButtonSpec for one action button. Its state comes from MessageTextUpdate,
 * and URL and postback clicks go to the cell rendering's onActionButtonClicked and
 * onPostbackButtonClicked callbacks.
 */
package conversation.textcell

import button.ActionButton
import button.ActionButtonSpec
import zendesk.ui.android.conversation.textcell.TextCellView

internal class MessageRenderingUpdate (
    private val message: ActionButton,
    private val cell: TextCellView
) : (ActionButtonSpec) -> ActionButtonSpec {

    override fun invoke(currentSpec: ActionButtonSpec): ActionButtonSpec {
        return ActionButtonSpec(ActionButtonSpec.Builder().apply {
            state = MessageTextUpdate(message, cell).invoke(currentSpec.state)
            urlHandler = cell.rendering.onActionButtonClicked
            actionHandler = cell.rendering.onPostbackButtonClicked
        })
    }
}
