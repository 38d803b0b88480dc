package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import brivanor.cardbind.ErrorMessageState
import brivanor.cardbind.ForgetCardResultHandler
import brivanor.cardbind.ForgetCardSubmitClickListener
import brivanor.cardbind.NavigateToVerifyCodeAction
import brivanor.cardbind.VerifyCodeRequest
import com.torlanix.R

/**
 * The forgotten-card flow's first step in its plainest working form: the phone the forgotten cards
 * were registered with; the backend sends it a code and [VerifyCodeFragment] follows (the first
 * commit's NavigateToVerifyCodeAction opens its route in the content frame); a failure shows through
 * the first commit's ForgetCardResultHandler.
 */
class ForgetMemberCardFragment : Fragment() {
    val viewModel: ForgetMemberCardViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.forget_member_card_submit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<EditText>(R.id.forget_card_phone)!!.doAfterTextChanged { viewModel.phone = it.toString().trim() }
        view.findViewById<Button>(R.id.forget_card_submit)!!.setOnClickListener(ForgetCardSubmitClickListener(this))
        viewModel.step.observe(viewLifecycleOwner) { step ->
            when (step) {
                is ForgetMemberCardViewModel.Step.VerifyCode -> {
                    viewModel.step.value = null
                    NavigateToVerifyCodeAction(this)(VerifyCodeRequest(viewModel.phone))
                }
                is ForgetMemberCardViewModel.Step.Error ->
                    ForgetCardResultHandler(this)(ErrorMessageState(false, 0, step.message))
                else -> {}
            }
        }
    }

    companion object {
        /** Shows a failed step's message under the phone (the generic one when it has none). */
        fun renderState(fragment: ForgetMemberCardFragment, state: ErrorMessageState) {
            fragment.requireView().findViewById<TextView>(R.id.forget_card_error)!!.text =
                state.message.takeUnless { it.isNullOrEmpty() } ?: fragment.getString(R.string.login_system_busy)
        }
    }
}
