/*
 * Dispatches a view click to one of four targets, chosen by the integer type fixed at
 * construction. The target must be of the class that its type casts to, or the cast throws
 * ClassCastException. Type 0 tells the back-in-stock listener to close and then dismisses the
 * dialog. Type 1 runs the offline view's primary callback, which does nothing when it is unset.
 * Type 2 submits the entered phone number. Any other value acts on a ButtonBannerView.
 */
package app.ui.listener

import android.view.View
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.main.WelcomeOfflineView
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import zendesk.ui.android.common.buttonbanner.ButtonBannerView

/**
 * Click listener that runs one of several actions on [target], chosen by [type].
 */
class ActionClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as BackInStockAlertDialogFragment
                target.listener.onClose()
                target.dismiss()
            }
            1 -> {
                target as WelcomeOfflineView
                target.onPrimaryClick?.invoke()
            }
            2 -> {
                target as SocialSignInRegisterFragment
                target.mPhoneNumberInputMvpView.onSubmitClick()
                target.mPhoneNumberInputPresenter.submit()
            }
            else -> {
                target as ButtonBannerView
                target.a_5.b_5.invoke()
                target.r()
            }
        }
    }
}
