/*
 * Each time possibly null invite content arrives, it rebinds the text view's click to a kind 0
 * ActionClickListener that shares that content.
 */
package app.invitecode

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

class ActionClickBinder(
    private val textView: TextView,
    private val view: View
) : Lambda<Unit>(1), (InviteCodeContent?) -> Unit {
    override fun invoke(content: InviteCodeContent?) {
        textView.setOnClickListener(
            ActionClickListener(
                content, view, 0
            )
        )
    }
}
