/*
 * Logs an analytics event for a tapped toolbox entry, with the entry type's value as category and
 * the text view's current label as action. It then selects that position in the presenter and
 * closes the dialog.
 */
package app.jalbevik.listeners

import android.view.View
import android.widget.TextView
import com.torlanix.jalbevik.view.JalbeVik
import k3.Analytics
import kb.R
import v9.ToolboxEntry

class ToolboxShareClickListener (
    val toolbox: JalbeVik, val item: ToolboxEntry, val text: TextView, val position: Int): View.OnClickListener {

    override fun onClick(view: View) {
        val category = item.type.value
        val action = text.text.toString()
        val uri = item.uri
        Analytics.instance().trackEvent(
                toolbox.context.getString(R.string.fa_floating_tool), category, action, null, null, uri
        )
        toolbox.presenter.selectItem(position)
        toolbox.toolboxDialog.dismiss()
    }
}
