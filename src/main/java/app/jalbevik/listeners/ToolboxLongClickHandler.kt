/*
 * Runs the callback on the long-clicked view; its Boolean reports consumption.
 */
package app.jalbevik.listeners

import android.view.View

class ToolboxLongClickHandler(val callback: View.() -> Boolean) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = callback(v)
}
