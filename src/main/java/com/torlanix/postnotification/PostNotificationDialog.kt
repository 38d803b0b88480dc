/*
 * Keeps the mode, the listener and the cancelable setting in a plain holder object. show creates a
 * new inner Fragment, points it back at the holder and shows it. The fragment reaches the listener
 * only through owner, at the moment each callback runs. isCancelable is copied at show, so a later
 * change does not reach a dialog already shown.
 */
package com.torlanix.postnotification

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.torlanix.R
import notificationpermission.PostNotificationMode

/**
 * Asks to allow notifications; the answer and the dialog's end go to its listener. Shown in the
 * given fragment manager as a dialog fragment.
 */
class PostNotificationDialog {
    interface OnPostNotificationListener {
        fun onAllow()

        fun onDismiss()
    }

    var isCancelable = true
    private var mode = PostNotificationMode.REQUEST
    private var listener: OnPostNotificationListener? = null

    fun setPostNotificationMode(mode: PostNotificationMode) {
        this.mode = mode
    }

    fun setOnPostNotificationListener(listener: OnPostNotificationListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager, tag: String) {
        Fragment().also {
            it.owner = this
            it.isCancelable = isCancelable
            it.show(manager, tag)
        }
    }

    class Fragment : DialogFragment() {
        /**
         * Not kept in saved state, so it is null in any fragment the system recreates.
         */
        internal var owner: PostNotificationDialog? = null

        /** One that the system restores has no owner to answer to: it closes. */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (owner == null) dismiss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification_permission_title)
                .setMessage(R.string.notification_permission_message)
                .setPositiveButton(R.string.notification_permission_allow) { _, _ -> owner?.listener?.onAllow() }
                .setNegativeButton(R.string.notification_permission_later, null)
                .create()

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            // Also runs after onAllow, and on Later or a cancel; a fragment with no owner tells no
            // one.
            owner?.listener?.onDismiss()
        }
    }
}
