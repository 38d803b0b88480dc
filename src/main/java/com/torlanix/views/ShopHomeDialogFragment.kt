/*
 * Builds a plain alert dialog from its arguments and passes the button click and the dismissal on
 * to listeners that the host sets.
 */
package com.torlanix.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The shop home's coupon dialog: its big title, title and subtitle, the picture its type names,
 * and one button, from its arguments.
 */
class ShopHomeDialogFragment : DialogFragment() {
    var onBtnClickListener: DialogInterface.OnClickListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The title and subtitle are joined by a newline into the message, with null or empty
        // parts dropped; if both are empty, the message is empty.
        val message = listOf(args.getCharSequence("ShopHomeDialogFragment.Tittle"), args.getString("ShopHomeDialogFragment.SubTittle"))
            .filter { !it.isNullOrEmpty() }
            .joinToString("\n")
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("ShopHomeDialogFragment.BigTittle"))
            .setMessage(message)
            .setPositiveButton(args.getString("ShopHomeDialogFragment.PositiveText")) { dialog, which ->
                onBtnClickListener?.onClick(dialog, which)
            }
        // The icon is set only when the image key exists, because getInt would return 0 for a
        // missing key.
        if (args.containsKey("ShopHomeDialogFragment.IMAGE")) {
            builder.setIcon(args.getInt("ShopHomeDialogFragment.IMAGE"))
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, then the host's listener, if one is set.
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
}
