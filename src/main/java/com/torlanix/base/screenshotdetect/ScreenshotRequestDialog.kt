/*
 * Wraps a dialog fragment that tells the user that screenshots of member codes are watched. Set
 * the listeners and the cancelable flag on the wrapper before calling show. Show then creates the
 * fragment, links it back to this wrapper as its owner, and shows it. The fragment's OK button and
 * its dismissal call the wrapper's listeners through that owner.
 */
package com.torlanix.base.screenshotdetect

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.torlanix.R

/**
 * Tells that the shop watches for screenshots of member codes; its button and its dismissal go to
 * listeners. Shown in the given fragment manager as a dialog fragment.
 */
class ScreenshotRequestDialog {
    /**
     * Read only in show, so changing it after show has no effect on a dialog already shown.
     */
    var isCancelable = true
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onButtonClickListener: ((ScreenshotRequestDialog) -> Unit)? = null
    /**
     * Null until show; calling dismiss before then does nothing.
     */
    private var fragment: Fragment? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        onDismissListener = listener
    }

    fun setOnButtonClickListener(listener: (ScreenshotRequestDialog) -> Unit) {
        onButtonClickListener = listener
    }

    fun show(manager: FragmentManager, tag: String) {
        fragment = Fragment().also {
            it.owner = this
            it.isCancelable = isCancelable
            it.show(manager, tag)
        }
    }

    fun dismiss() {
        fragment?.dismissAllowingStateLoss()
    }

    class Fragment : DialogFragment() {
        /**
         * Set by show; while it is null, the button and the dismissal call no listener.
         */
        internal var owner: ScreenshotRequestDialog? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.screenshot_detect_title)
                .setMessage(R.string.screenshot_detect_message)
                .setPositiveButton(R.string.ok) { _, _ -> owner?.let { it.onButtonClickListener?.invoke(it) } }
                .create()

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            owner?.onDismissListener?.onDismiss(dialog)
        }
    }
}
