/*
 * Maps one ActionButton and the cell's rendering colors to an ActionButtonState. Only loadingColor
 * is kept from the incoming state.
 */
package conversation.textcell

import button.ActionButton
import button.ActionButtonState
import zendesk.ui.android.conversation.textcell.TextCellView

internal class MessageTextUpdate(
    private val message: ActionButton,
    private val cell: TextCellView
) : (ActionButtonState) -> ActionButtonState {
    override fun invoke(currentButtonState: ActionButtonState): ActionButtonState {
        val text = message.text
        val supported = message.isSupported
        // Unsupported buttons take the disabled palette. With isSupported false, textColor is
        // disabledTextColor and buttonColor below is disabledColor; otherwise they are
        // actionTextColor and actionColor.
        val textColor =
            if (message.isSupported) {
                cell.rendering.state.actionTextColor
            } else {
                cell.rendering.state.disabledTextColor
            }
        val buttonColor =
            if (supported) {
                cell.rendering.state.actionColor
            } else {
                cell.rendering.state.disabledColor
            }
        val uri = message.uri
        val urlSource = message.urlSource
        val actionId = message.actionId
        val loading = message.isLoading
        val loadingColor = currentButtonState.loadingColor

        // The argument order must match the ActionButtonState constructor, where buttonColor comes
        // before textColor.
        return ActionButtonState(text, uri, supported, urlSource, buttonColor, textColor, actionId, loading, loadingColor)
    }
}
