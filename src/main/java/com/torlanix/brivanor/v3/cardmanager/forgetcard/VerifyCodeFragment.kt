/*
 * Runs the code step of the forgotten-card flow. The typed code goes to the activity-scoped view
 * model's verify, and that view model's step LiveData decides what follows: a Bind step swaps this
 * fragment for the card-bind list, and an Error step fills the error text. Both send buttons set
 * sendType and then call one VerifyCodeSendCallback built with this fragment. startCountDown
 * disables them while a CodeCountdownTimer runs, and the holder keeps at most one such timer.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import brivanor.cardbind.CodeCountdownTimer
import brivanor.cardbind.CountDownTextUpdater
import brivanor.cardbind.CountdownTimerHolder
import brivanor.cardbind.VerifyCodeButtonsReset
import brivanor.cardbind.VerifyCodeCountDownSwitch
import com.torlanix.R
import databinding.ForgetMemberCardVerifyCodeBinding

/**
 * The forgotten-card flow's code step in its plainest working form: the code sent to the phone, a
 * resend by SMS or (where the shop offers it) by voice that waits out the count-down, then
 * [ForgottenMemberCardBindFragment] with the cards the code unlocked.
 */
class VerifyCodeFragment : Fragment() {
    /**
     * Shared with the activity, so the bind fragment that replaces this one reads the same steps
     * and cards.
     */
    val viewModel: ForgetMemberCardViewModel by activityViewModels()
    lateinit var binding: ForgetMemberCardVerifyCodeBinding
    private val countdown = CountdownTimerHolder()

    enum class SendType { SMS, Voice }

    /** How the next code is sent: by the resend button (SMS) or the voice button. */
    var sendType = SendType.SMS
    val canResendVerifyCode = true
    val canVerifyByVoice: Boolean
        get() = viewModel.canVerifyByVoice

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.forget_member_card_verify_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ForgetMemberCardVerifyCodeBinding.bind(view)
        // One callback serves both buttons, and each click sets sendType before calling it.
        val send = VerifyCodeSendCallback(this)
        binding.resendVerifyCodeBtn.setOnClickListener {
            sendType = SendType.SMS
            send()
            startCountDown()
        }
        // Read once when the view is built, so a later change of canVerifyByVoice neither shows
        // nor hides the button.
        binding.verifyCodeByVoiceBtn.visibility = if (canVerifyByVoice) View.VISIBLE else View.GONE
        binding.verifyCodeByVoiceBtn.setOnClickListener {
            sendType = SendType.Voice
            send()
        }
        binding.verifyCodeConfirm.setOnClickListener {
            viewModel.verify(binding.verifyCodeInput.text.toString().trim())
        }
        startCountDown()
        viewModel.step.observe(viewLifecycleOwner) { step ->
            when (step) {
                is ForgetMemberCardViewModel.Step.Bind -> {
                    // Clearing the shared step before navigating keeps a later observer, such as
                    // this fragment's view rebuilt on back, from seeing Bind again and pushing a
                    // second bind screen.
                    viewModel.step.value = null
                    // replace uses this fragment's own container id, and the back stack entry lets
                    // back return to the code step.
                    parentFragmentManager.beginTransaction()
                        .replace(id, ForgottenMemberCardBindFragment())
                        .addToBackStack(null)
                        .commit()
                }
                is ForgetMemberCardViewModel.Step.Error ->
                    binding.verifyCodeError.text = step.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.login_system_busy)
                else -> {}
            }
        }
    }

    fun sendVoiceVerifyCode() {
        viewModel.sendVoiceVerifyCode()
        startCountDown()
    }

    /** Both send buttons wait out the 30-second count-down. */
    private fun startCountDown() {
        binding.resendVerifyCodeBtn.isEnabled = false
        binding.verifyCodeByVoiceBtn.isEnabled = false
        binding.countDownLayout.visibility = View.VISIBLE
        binding.notReceiveCountDownText.visibility = View.VISIBLE
        binding.notReceiveText.visibility = View.GONE
        val finish = VerifyCodeCountDownSwitch(this)
        val reset = VerifyCodeButtonsReset(this)
        // The running timer is cancelled first, so a resend during a count-down restarts it rather
        // than leaving two timers whose finish would re-enable the buttons early.
        countdown.timer?.cancel()
        countdown.timer = CodeCountdownTimer(CountDownTextUpdater(this)) {
            finish()
            reset()
        }.start()
    }

    override fun onDestroyView() {
        // Cancelled before the view goes, so no tick or finish reaches binding views that are no
        // longer shown.
        countdown.timer?.cancel()
        super.onDestroyView()
    }

    companion object {
        fun enableButton(button: TextView) {
            button.isEnabled = true
        }
    }
}
