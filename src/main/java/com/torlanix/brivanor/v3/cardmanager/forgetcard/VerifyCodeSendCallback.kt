/*
 * Resends a verification code by the fragment's send type: SMS through its view model, Voice
 * through the fragment, any other type nothing.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

class VerifyCodeSendCallback(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        when (fragment.sendType) {
            VerifyCodeFragment.SendType.SMS -> fragment.viewModel.sendSmsVerifyCode()
            VerifyCodeFragment.SendType.Voice -> fragment.sendVoiceVerifyCode()
            else -> {}
        }
    }
}
