/*
 * View click listener that picks one of four actions by kind. It can run the LineLoginButton login
 * handler, dismiss the binding-success popup, collapse the coupon product view model, or submit
 * the checksum code entered on the login screen. The target must be the type its kind expects, as
 * each branch casts it unchecked.
 */
package app.listeners

import android.view.View
import app.config.ShopConfig
import app.util.SoftInputHelper
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.brivanor.v2.MemberTermsHelper
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.views.OptionsCheckGroup

/**
 * 依 kind 分派點擊事件：
 *   0→LineLoginButton, 1→LineBindingSuccessPopup,
 *   2→CouponProductFragment, 其他→LoginChecksumFragment
 */
class SwitchActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> LineLoginButton.onLoginClick(target as LineLoginButton)
            1 -> (target as LineBindingSuccessPopup).dismiss()
            2 -> (target as CouponProductFragment).getViewModel().setExpanded(false)
            else -> {
                val fragment = target as LoginChecksumFragment

                val activity = fragment.requireHostActivity()
                // The soft keyboard is hidden before the code is read and sent.
                SoftInputHelper.hide(activity, fragment.mEtChecksum)
                // A null field text becomes an empty code instead of failing.
                val checksumCode: String = fragment.mEtChecksum.text ?: ""
                // This default is the fallback for every terms flag when the fragment has no
                // options group or the group reports no status.
                val isBrandChecked: Boolean = MemberTermsHelper.isDefaultChecked(ShopConfig)
                val optionsStatus: OptionsCheckGroup.OptionsStatus? = fragment.optionsCheckGroup?.optionsStatus
                val loginViewModel = fragment.presenter
                val appId = fragment.getLoginArgs().appId
                val loginUiState = fragment.loginUiState
                val token = fragment.getLoginManager().getToken()
                // With a status present, each flag is read from it. Without one, all four flags
                // take the brand default; a default of true gives true, true, true, true.
                val shouldShowAgreementLayout = optionsStatus?.agreementChecked ?: isBrandChecked
                val brandTermsChecked = if (optionsStatus != null) optionsStatus.brandTermsChecked else isBrandChecked
                val subBrandTermsChecked = if (optionsStatus != null) optionsStatus.brandTermsChecked else isBrandChecked
                val mobileTermsChecked = if (optionsStatus != null) optionsStatus.mobileTermsChecked else isBrandChecked
                // Passes the code, token and UI state, then the four terms flags, then the app id.
                loginViewModel.verifyChecksum(
                    checksumCode,
                    token,
                    loginUiState,
                    shouldShowAgreementLayout,
                    brandTermsChecked,
                    subBrandTermsChecked,
                    mobileTermsChecked,
                    appId
                )
            }
        }
    }
}
