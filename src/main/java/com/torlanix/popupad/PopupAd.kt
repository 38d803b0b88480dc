package com.torlanix.popupad

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * The popup ad dialog (its ad in the argument arg_popup_ad_data). "Open" follows the ad's link;
 * the listener runs when the dialog goes away.
 */
class PopupAd : DialogFragment() {
    var listener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ad = requireArguments().getParcelable<PopupAdData>("arg_popup_ad_data")!!
        return AlertDialog.Builder(requireContext())
            .setTitle(ad.title)
            .setPositiveButton(R.string.popup_ad_open) { _, _ ->
                ad.linkUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            .setNegativeButton(R.string.popup_ad_close, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }
}
