/*
 * Asks a question in a dialog fragment whose content lives only in its Builder. The caller sets
 * texts and listeners on the builder. show() hands the builder itself to a new fragment and shows
 * it under a fixed tag, and onCreateDialog builds an AndroidX AlertDialog from it.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A question with up to two answers, shown as a dialog fragment over the activity its [Builder] was given. */
class QuestionDialogFragment : DialogFragment() {
    /**
     * Held only in memory, not in arguments, so a fragment the system recreates finds it null.
     */
    private var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = builder ?: run {
            // Recreated without its builder (the process was restarted): nothing to ask.
            showsDialog = false
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog = AlertDialog.Builder(requireContext())
        b.title?.let { dialog.setTitle(it) }
        dialog.setMessage(b.message)
        // A button is added only when its text is set; with neither text set, the dialog has no
        // buttons.
        b.positiveText?.let { dialog.setPositiveButton(it, b.positiveListener) }
        b.negativeText?.let { dialog.setNegativeButton(it, b.negativeListener) }
        return dialog.create()
    }

    class Builder(private val activity: FragmentActivity) {
        val context: Context get() = activity
        var title: String? = null
        var message: String? = null
        var positiveText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeText: String? = null
        var negativeListener: DialogInterface.OnClickListener? = null

        fun show(): QuestionDialogFragment {
            val fragment = QuestionDialogFragment()
            fragment.builder = this
            fragment.show(activity.supportFragmentManager, "QuestionDialogFragment")
            return fragment
        }
    }
}
