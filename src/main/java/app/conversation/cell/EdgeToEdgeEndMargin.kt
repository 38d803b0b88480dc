/*
 * Sets only the end margin on the given layout params in place, leaving the start margin as it
 * was.
 */
package app.conversation.cell

import android.widget.LinearLayout

internal class EdgeToEdgeEndMargin(
    private val endMargin: Int
) : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(params: LinearLayout.LayoutParams) {
        params.marginEnd = endMargin
    }
}
