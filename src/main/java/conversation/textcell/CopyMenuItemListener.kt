/*
 * Forwards the cell's displayed message text to the rendering's onCopyText callback when the copy
 * item in the popup menu is chosen.
 */
package conversation.textcell

import android.view.MenuItem
import android.widget.PopupMenu
import ui.state.ResId
import zendesk.ui.android.conversation.textcell.TextCellView

internal class CopyMenuItemListener(private val cell: TextCellView) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            ResId.zuia_cell_menu_copy -> {
                cell.rendering.onCopyText(cell.messageText.text.toString())
            }
        }

        // Every item is reported as handled, whether or not it is the copy item.
        return true
    }
}
