/*
 * Shows a dialog with a title and message taken from the arguments, an OK button, and a cancel
 * button that appears only when onSecondaryClick is set. newInstance stores both strings under the
 * same keys that onViewCreated reads back. Because onSecondaryClick is checked only once, in
 * onViewCreated, it must be assigned before the view is created, or the cancel button stays
 * hidden.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.click.VerifyFieldsClickListener
import app.activity.handlers.DrawableRes
import app.activity.handlers.LayoutIds
import h6.AppTheme
import k9.MemberCardOperationSuccessDialogBinding
import app.cms.SwitchViewClickListener

class MemberCardOperationSuccessPopup : DialogFragment() {

    /**
     * Assigned in onCreateView, before onViewCreated reads it.
     */
    lateinit var binding: MemberCardOperationSuccessDialogBinding

    var onDismiss: (() -> Unit)? = null

    var onSecondaryClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.member_card_operation_success_dialog, container, false)

        binding = MemberCardOperationSuccessDialogBinding.bind(view)

        return view
    }

    override fun onStart() {
        super.onStart()
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.apply {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(DrawableRes.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this off, back presses and outside touches do not close the dialog.
        isCancelable = false

        // Missing arguments or keys leave the title and message empty instead of failing.
        binding.title.text = arguments?.getString("arg_title", "") ?: ""
        binding.message.text = arguments?.getString("arg_message", "") ?: ""

        AppTheme.getInstance().applyTo(binding.okBtn)

        binding.okBtn.setOnClickListener(VerifyFieldsClickListener(this, 0))

        // The cancel button is only shown when a secondary action is set
        onSecondaryClick?.run {
            binding.cancelBtn.visibility = View.VISIBLE
            // Inside run, this is the onSecondaryClick function, so the listener receives that
            // callback rather than the dialog.
            binding.cancelBtn.setOnClickListener(SwitchViewClickListener(this, 1))
        } ?: let {
            binding.cancelBtn.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(title: String, message: String): MemberCardOperationSuccessPopup {
            return MemberCardOperationSuccessPopup().apply {
                arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                }
            }
        }
    }
}
