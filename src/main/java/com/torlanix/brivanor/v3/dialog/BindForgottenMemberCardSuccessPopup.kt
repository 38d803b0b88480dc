/*
 * Shows a dialog reporting how many forgotten member cards were bound and how many failed, taking
 * both counts from the arguments. onCreateView inflates and binds the layout, onStart sizes the
 * window and sets its background, and onViewCreated builds the message and wires the OK and cancel
 * buttons. The success count is passed to the formatter before the fail count, so the message text
 * must expect them in that order.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.click.DialogClickListener
import app.ui.click.PickerClickListener
import app.activity.handlers.R_DrawableRes as DrawableRes
import app.activity.handlers.LayoutIds
import app.activity.handlers.R_StringRes as StringRes
import theme.AppTheme
import k9.BindForgottenMemberCardSuccessPopupBinding
import res.ColorRes
import textutils.SpannableTextHelper

class BindForgottenMemberCardSuccessPopup : DialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, which runs after it.
     */
    lateinit var binding: BindForgottenMemberCardSuccessPopupBinding

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.bind_forgotten_member_card_success_popup, container, false)

        binding = BindForgottenMemberCardSuccessPopupBinding.bind(view)

        return view
    }

    override fun onStart() {
        super.onStart()
        // The dialog is 80% of the screen width, so a 1080 px wide screen gives 864 px, while the
        // height follows the content.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.apply {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(DrawableRes.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this off, the back key and touches outside the dialog do not dismiss it, so only
        // the two buttons can close it.
        isCancelable = false

        val rawMessage = requireContext().getString(StringRes.forget_member_card_bind_forgotten_popup_message)

        // Both counts are shown in red inside the message
        val successCount = arguments?.getString("arg_success_count", "0") ?: "0"
        val successText = SpannableStringBuilder()
        SpannableTextHelper.appendWithSpans(successText, successCount, ForegroundColorSpan(requireContext().getColor(ColorRes.cms_color_regularRed)))
        val failCount = arguments?.getString("arg_fail_count", "0") ?: "0"
        val failText = SpannableStringBuilder()
        SpannableTextHelper.appendWithSpans(failText, failCount, ForegroundColorSpan(requireContext().getColor(ColorRes.cms_color_regularRed)))
        binding.message.text = SpannableTextHelper.formatSpannable(rawMessage, successText, failText)

        AppTheme.getInstance().applyTo(binding.okBtn)

        binding.okBtn.setOnClickListener(DialogClickListener(this, 0))
        binding.cancelBtn.setOnClickListener(PickerClickListener(this, 0))
    }
}
