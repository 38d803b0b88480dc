/*
 * Dismisses the toolbox dialog on any click, whichever view was clicked.
 */
package app.jalbevik.listeners

import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

class ToolboxDismissClickListener (val toolbox: JalbeVik): View.OnClickListener {

    override fun onClick(view: View) {
        toolbox.toolboxDialog.dismiss()
    }
}
