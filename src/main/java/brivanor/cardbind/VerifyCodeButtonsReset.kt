/*
 * Ends the countdown on the verify code screen by hiding its layout. It then re-enables only the
 * resend and voice buttons that the fragment's flags currently allow.
 */
package brivanor.cardbind

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class VerifyCodeButtonsReset (
    private val fragment: VerifyCodeFragment
) : () -> Unit {
    override fun invoke() {
        val fragment = this.fragment
        fragment.binding.countDownLayout.visibility = View.GONE
        // A button whose flag is false is left in whatever state it already had.
        if (fragment.canResendVerifyCode) {
            VerifyCodeFragment.enableButton(fragment.binding.resendVerifyCodeBtn)
        }
        if (fragment.canVerifyByVoice) {
            VerifyCodeFragment.enableButton(fragment.binding.verifyCodeByVoiceBtn)
        }
    }
}
