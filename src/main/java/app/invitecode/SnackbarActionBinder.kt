/*
 * On each content update, it replaces the text view's click listener with a_2, built from kind 1,
 * that content and the view.
 */
package app.invitecode

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

class SnackbarActionBinder(
    private val textView: TextView,
    private val view: View,
) : Lambda<Unit>(1), (InviteCodeContent?) -> Unit {
    override fun invoke(content: InviteCodeContent?) {
        textView.setOnClickListener(com.google.android.material.snackbar.a_2(1, content, view))
    }
}
