/*
 * Replaces the countdown label with the plain not-received label by hiding the first and showing
 * the second.
 */
package brivanor.cardbind

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class VerifyCodeCountDownSwitch (
    private val fragment: VerifyCodeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.notReceiveCountDownText.visibility = View.GONE
        fragment.binding.notReceiveText.visibility = View.VISIBLE
    }
}
