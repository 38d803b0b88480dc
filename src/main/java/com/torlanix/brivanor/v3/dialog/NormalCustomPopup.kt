/*
 * Builds a popup that can't be cancelled from its title and message arguments, with an OK button
 * and an optional cancel button wired to the callback fields.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * The member zone's plain popup: a title, a message, OK ([onConfirm], else it closes) and, while
 * [onCancel] is set, a cancel button. Back and outside taps don't close it.
 */
class NormalCustomPopup : DialogFragment() {
    /**
     * Both callbacks live in fields, not in the arguments, so a popup the system recreates comes
     * back without them. While onConfirm is set, OK no longer dismisses, and the callback has to
     * close the popup itself.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.normal_custom_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        // A missing title reads as empty and hides the title view, as newInstance's default does.
        val title = arguments?.getString(ARG_TITLE).orEmpty()
        view.findViewById<TextView>(R.id.normal_popup_title)!!.let {
            it.text = title
            it.isVisible = title.isNotEmpty()
        }
        view.findViewById<TextView>(R.id.normal_popup_message)!!.text = arguments?.getString(ARG_MESSAGE).orEmpty()
        view.findViewById<Button>(R.id.normal_popup_ok)!!.setOnClickListener { onConfirm?.invoke() ?: dismiss() }
        view.findViewById<Button>(R.id.normal_popup_cancel)!!.let {
            // Visibility is fixed when the view is built, so setting onCancel afterwards doesn't
            // show the button. A cancel tap doesn't dismiss on its own.
            it.isVisible = onCancel != null
            it.setOnClickListener { onCancel?.invoke() }
        }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"

        fun newInstance(title: String = "", message: String): NormalCustomPopup = NormalCustomPopup().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
            }
        }
    }
}
