/*
 * View click listener whose kind picks one of two actions. Kind 0 runs a login click on the
 * LineLoginButton's own listener and then on an optional outer listener. Any other kind dials a
 * phone number through a PhoneCallView's context.
 */
package app.listeners

import android.view.View
import com.torlanix.base.ui.component.LineLoginButton
import app.shop.util.DialAction
import app.shop.PhoneCallView

/**
 * 依 kind 分派點擊事件：
 *   0→LineLoginButton 與外部 listener, 其他→撥打電話
 */
class SwitchPairClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any?
) : View.OnClickListener {
    /**
     * For any kind other than 0, first must be the number string and second a non-null
     * PhoneCallView.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val button = first as LineLoginButton
                val parentListener = second as View.OnClickListener?
                onLineLoginClick(button, parentListener, v)
            }
            else -> callPhone(first as String, second as PhoneCallView)
        }
    }

    private fun onLineLoginClick(
        button: LineLoginButton,
        parentOnClickListener: View.OnClickListener?,
        view: View
    ) {
        // The button's own listener runs first; the outer one, if given, runs next with the same
        // view.
        button.loginClickListener.onClick(view)
        parentOnClickListener?.onClick(view)
    }

    private fun callPhone(phoneNumber: String, phoneCallView: PhoneCallView) {
        val dialAction = DialAction(phoneNumber)
        dialAction.perform(phoneCallView.context)
    }
}
