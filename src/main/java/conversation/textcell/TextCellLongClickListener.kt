/*
 * On long press, shows a popup of the rendering's contextual menu options, with item clicks
 * handled by CopyMenuItemListener.
 */
package conversation.textcell

import android.view.View
import android.widget.PopupMenu
import zendesk.ui.android.conversation.textcell.TextCellView

internal class TextCellLongClickListener(private val cell: TextCellView) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val options = cell.rendering.state.contextualMenuOptions
        val contextualMenu = PopupMenu(v.context, v)
        // With null options the popup is still shown, just empty. Each option's optionId becomes
        // the menu item id.
        options?.forEach { option -> contextualMenu.menu.add(0, option.optionId, 0, option.optionTitle) }
        contextualMenu.setOnMenuItemClickListener(CopyMenuItemListener(cell))
        contextualMenu.show()
        return true
    }
}
