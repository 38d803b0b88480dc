/*
 * Declares what the sign-in presenter needs from its screen: showing progress, errors and dialogs,
 * setting up the LINE, Facebook and third-party buttons, and opening the password,
 * phone-verification and web pages. The presenter calls these from its main-scope coroutines once
 * each request answers.
 */
package login.view

import com.torlanix.base.config.LoginType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import member.LoginMemberInfo
import navigation.AuthPageType
import status.LoginStatus

/** What the sign-in presenter asks of its screen (LoginMainView). */
interface LoginView {
    /**
     * Gets the unbound account's third-party token, or an empty string when the answer carried
     * none.
     */
    fun navigateToThirdPartyPhoneVerify(token: String)

    fun setVerifyFlag(verifyFlag: Boolean)

    fun setLoginType(loginType: LoginType)

    fun navigateToPhoneVerify(
        countryCode: String,
        aliasCode: String,
        area: Int,
        phoneNumber: String,
        verifyType: AuthPageType,
        forceUseOld2: Boolean,
        forceAutoLogin2: Boolean,
        isFromSetPassword: Boolean
    )

    fun showThirdPartyButton(authInfoRoot: ThirdPartyAuthInfoRoot)

    fun resetAnalytics()

    /**
     * The presenter calls it when the server reports the trimmed number as a member's.
     */
    fun navigateToPassword(area: Int, countryCode: String, aliasCode: String, phoneNumber: String)

    fun showConfirmDialog(message: String, token: String?)

    fun navigateToWebReady(url: String)

    fun showPhoneError(msg: String)

    fun hideProgress()

    fun showProgress()

    fun handleLoginResult(memberInfo: LoginMemberInfo?, loginStatus: LoginStatus, message: String)

    fun showEcouponBindingEmpty(loginStatus: LoginStatus, memberInfo: LoginMemberInfo?)

    /**
     * The presenter passes an empty message when a request fails or returns no answer.
     */
    fun showSystemError(message: String)

    fun showBindingSuccess(loginStatus: LoginStatus, memberInfo: LoginMemberInfo?)

    fun navigateToSocialSignIn(verifyType: AuthPageType)

    fun setHintVisible(visible: Boolean)

    fun showErrorDialog(message: String)

    fun clearAnalytics()

    fun setupLineLogin(channelId: String)

    fun setupFacebookLogin(isFBLoginCompliance: Boolean)

    fun loadBanner(data: LayoutTemplateData)

    fun onLoginSuccess()

    fun showAlert(message: String)
}
