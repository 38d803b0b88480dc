/*
 * Writes the given countdown text into the verify code screen's not-received label. It does this
 * through a formatted string resource that takes the text as its argument.
 */
package brivanor.cardbind

import app.activity.handlers.R_StringRes
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class CountDownTextUpdater (
    private val fragment: VerifyCodeFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.binding.notReceiveCountDownText.text = fragment.requireContext().getString(
            R_StringRes.forget_member_card_verify_code_not_receive_count_down, text
        )
    }
}
