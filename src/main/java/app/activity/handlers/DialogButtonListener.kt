package app.activity.handlers

import android.content.DialogInterface

/**
 * Type 0 cancels the dialog, type 1 does nothing, any other type dismisses it.
 */
class DialogButtonListener(private val type: Int) : DialogInterface.OnClickListener {
    /**
     * dialog must be non-null for every type except 1, or !! throws.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) = when (type) {
        0 -> {
            dialog!!.cancel()
            Unit
        }
        1 -> Unit
        else -> dialog!!.dismiss()
    }
}
