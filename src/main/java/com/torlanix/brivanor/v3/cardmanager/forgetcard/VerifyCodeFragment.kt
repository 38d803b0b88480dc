package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import brivanor.cardbind.CodeCountdownTimer
import brivanor.cardbind.CountdownTimerHolder
import com.torlanix.R

/**
 * The forgotten-card flow's code step in its plainest working form: the code sent to the phone, a
 * resend that waits out the count-down, then [ForgottenMemberCardBindFragment] with the cards the
 * code unlocked.
 */
class VerifyCodeFragment : Fragment() {
    val viewModel: ForgetMemberCardViewModel by activityViewModels()
    private val countdown = CountdownTimerHolder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.forget_member_card_verify_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val error = view.findViewById<TextView>(R.id.verify_code_error)!!
        val countDownText = view.findViewById<TextView>(R.id.not_receive_count_down_text)!!
        val resend = view.findViewById<Button>(R.id.resend_verify_code_btn)!!
        resend.setOnClickListener {
            viewModel.sendSmsVerifyCode()
            startCountDown(countDownText, resend)
        }
        view.findViewById<Button>(R.id.verify_code_confirm)!!.setOnClickListener {
            viewModel.verify(view.findViewById<EditText>(R.id.verify_code_input)!!.text.toString().trim())
        }
        startCountDown(countDownText, resend)
        viewModel.step.observe(viewLifecycleOwner) { step ->
            when (step) {
                is ForgetMemberCardViewModel.Step.Bind -> {
                    viewModel.step.value = null
                    parentFragmentManager.beginTransaction()
                        .replace(id, ForgottenMemberCardBindFragment())
                        .addToBackStack(null)
                        .commit()
                }
                is ForgetMemberCardViewModel.Step.Error ->
                    error.text = step.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.login_system_busy)
                else -> {}
            }
        }
    }

    /** The resend button waits out the 30-second count-down. */
    private fun startCountDown(text: TextView, resend: Button) {
        resend.isEnabled = false
        countdown.timer?.cancel()
        countdown.timer = CodeCountdownTimer(
            { seconds -> text.text = getString(R.string.forget_member_card_verify_code_not_receive_count_down, seconds) },
            {
                text.text = getString(R.string.forget_member_card_verify_code_not_receive)
                resend.isEnabled = true
            }
        ).start()
    }

    override fun onDestroyView() {
        countdown.timer?.cancel()
        super.onDestroyView()
    }
}
