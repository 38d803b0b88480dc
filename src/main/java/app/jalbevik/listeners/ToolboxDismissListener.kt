/*
 * When the dialog closes, sets each of the toolbox's three icons to visible if its flag is true,
 * otherwise to gone, so hidden icons take no layout space.
 */
package app.jalbevik.listeners

import android.content.DialogInterface
import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

class ToolboxDismissListener(
    val toolbox: JalbeVik,
    val showFirst: Boolean,
    val showSecond: Boolean,
    val showThird: Boolean
) : DialogInterface.OnDismissListener {

    override fun onDismiss(v: DialogInterface?) {
        toolbox.firstIcon.visibility = if (showFirst) View.VISIBLE else View.GONE
        toolbox.secondIcon.visibility = if (showSecond) View.VISIBLE else View.GONE
        toolbox.thirdIcon.visibility = if (showThird) View.VISIBLE else View.GONE
    }
}
