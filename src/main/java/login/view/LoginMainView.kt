/*
 * LoginMainView binds the login page's widgets to a LoginMainPresenter and carries out the view
 * callbacks that the presenter drives. The init block builds the phone services, the repository
 * and the presenter, looks up the widgets, wires their listeners, and only then calls
 * presenter.loadData(), so the later callbacks (buttons, banner, hint) find every field already
 * assigned. Each navigation method builds a route, attaches a bundle of arguments and, in most
 * cases, LoginFlowExtras, then navigates from the host activity. Login outcomes come back through
 * handleLoginResult and the dialog callbacks, and statusHolder is the one ResultHandler shared by
 * the phone API service, the presenter and both success handlers.
 */
package login.view

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.LoginType
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.ui.LinkTextView
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.module.login.ui.LoginFBBtn
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.login.ui.SeparatorLine
import com.torlanix.nineyirouter.RouteFactory
import app.activity.handlers.NoOpClickListener
import analytics.Analytics
import app.activity.handlers.DialogActionListener
import app.activity.handlers.DialogTypeHandler
import app.activity.handlers.LoginTokenStorage
import app.activity.handlers.R_StringRes
import app.dialog.Dialogs
import app.login.ui.FacebookLoginMode
import app.login.ui.ShopAccountLoginMode
import app.login.ui.ThirdPartyLoginMode
import app.recaptcha.RecaptchaTokenSource
import lj.IntentLauncher
import app.routing.args.PasswordArgs
import app.routing.args.SocialSignInRegisterArgs
import app.routing.args.ThirdPartyPhoneVerifyArgs
import app.routing.args.ThirdPartyReadyWebArgs
import app.routing.ids.RoutingDestinationIds
import app.shop.util.ImageLoader
import callbacks.LearnMoreClickListener
import app.activity.handlers.MainDialogClickListener
import app.ui.click.FbComponent
import handler.LoginSuccessHandler
import helper.AlertHelper
import helper.SchemeHelper
import identity.IdManager
import listeners.MultiClickListener
import listeners.OrderClickListener
import location.LocationSettings
import login.LoginMainViewModel
import login.R
import manager.FaManager
import manager.ImageLoaderManager
import manager.ProgressBarManager
import member.LoginMemberInfo
import navigation.AuthPageType
import phone.PhoneApiService
import phone.PhoneInputController
import phone.PhoneSettingService
import app.rx.ResultHandler
import res.ColorRes
import memberres.StringRes2
import status.LoginStatus
import theme.AppTheme
import ui.DialogClickListener
import uikit.DpUtil
import verification.VerificationScreen
import web.CrossDomainSettings

/**
 * shopId, versionName and view are used only during construction and are not kept as fields; the
 * view's context becomes mContext.
 */
class LoginMainView(
    shopId: Int,
    versionName: String,
    view: View,
    private val mHostFragment: Fragment,
    private val mHostActivity: FragmentActivity,
    private val mFAManager: FaManager,
    private val mImageLoaderManager: ImageLoaderManager,
    private val progressBarManager: ProgressBarManager,
    private val mIdManager: IdManager,
    private val mFbComponent: FbComponent,
    private val loginDelegate: LoginDelegate,
    private val mainViewModel: LoginMainViewModel
) : LoginView, VerificationScreen {
    /**
     * The same instance goes to PhoneApiService, LoginMainPresenter and both LoginSuccessHandler
     * instances, so they all report through one handler.
     */
    private val statusHolder = ResultHandler()
    /**
     * Captured once at construction and passed to the success handler in handleLoginResult;
     * onLoginSuccess reads a fresh session id instead of this one.
     */
    private val sessionId = Analytics.GaTrackerFactory.getSessionId()
    private val presenter: LoginMainPresenter
    private val mContext: Context
    private val memberHelper: LoginMemberInfo
    private val settingsStore: RecaptchaTokenSource
    private val thirdPartyLoginButton: LoginAppButton
    private val loginImage: ImageView
    private val fbLoginButton: LoginFBBtn
    private val hiddenLoginHint: TextView
    private val separator: SeparatorLine
    private val phoneInputController: PhoneInputController
    private val phoneErrorText: TextView
    private val lineLoginButton: LineLoginButton
    /**
     * Built on the first handleLoginResult call with an empty message. It takes mContext and
     * AppConfig.getShopId(), while the handler given to the presenter takes the host activity and
     * the constructor's shopId.
     */
    private val thirdPartyLoginLazy: Lazy<LoginSuccessHandler>

    init {
        // The settings service and the API service are created first because both the presenter
        // and the phone input controller depend on apiService.
        val settingService = PhoneSettingService(shopId, view.context)
        val apiService = PhoneApiService(statusHolder, settingService)
        settingsStore = RecaptchaTokenSource()
        val loginTokenStorage = LoginTokenStorage()

        val injectCrossDomainSettings = CrossDomainSettings(view.context)
        // The presenter receives this view before mContext and the widget fields below are
        // assigned.
        presenter =
            LoginMainPresenter(
                statusHolder,
                LoginMainRepository(
                    shopId,
                    versionName,
                    settingsStore,
                    loginTokenStorage,
                    injectCrossDomainSettings
                ),
                apiService,
                this,
                LoginSuccessHandler(
                    mHostActivity,
                    shopId,
                    statusHolder
                ),
                if (SchemeHelper.hasAppScheme(view.context)) {
                    // The final argument is this prefix when SchemeHelper finds an app scheme for
                    // the context, and an empty string otherwise.
                    AppConfig.getAppId() + ".thridpartyauth:"
                } else {
                    ""
                }
            )
        mContext = view.context
        // Loaded once here, then passed to presenter.thirdPartyLogin whenever a LINE login
        // succeeds.
        memberHelper = LoginMemberInfo(mContext).load()
        // Each lookup uses !!, so a layout that lacks one of these IDs makes construction throw at
        // once, before any callback can run.
        thirdPartyLoginButton = view.findViewById(R.id.id_btn_thirdparty_login)!!
        loginImage = view.findViewById(R.id.id_login_img)!!
        // The login button stays local because it only needs its mode and click listener set here.
        val loginButton = view.findViewById<LoginAppButton>(R.id.id_btn_login)!!
        fbLoginButton = view.findViewById(R.id.id_btn_fb_login)!!
        hiddenLoginHint = view.findViewById(R.id.txt_hidden_login_hint)!!
        separator = view.findViewById(R.id.id_separator)!!
        // The anti-fraud text view is local and is filled only when AppConfig.showAntiFraud is
        // set.
        val antiFraud: TextView = view.findViewById(R.id.login_anti_fraud)!!
        val phoneNumberInput = view.findViewById<View>(R.id.id_phone_number_input)!!
        // The controller wraps the phone number input view; it is bound to apiService further
        // down, and refreshed at the end of loadBanner.
        phoneInputController = PhoneInputController(apiService, phoneNumberInput)
        phoneErrorText = view.findViewById(R.id.text_phone_num_error)!!
        lineLoginButton = view.findViewById(R.id.id_btn_line_login)!!
        thirdPartyLoginLazy = lazy {
            LoginSuccessHandler(
                mContext,
                AppConfig.getShopId(),
                statusHolder
            )
        }
        // The link tip gets two listeners: one for the member rights link and a MultiClickListener
        // with code 1 for the privacy link.
        view.findViewById<LinkTextView>(R.id.id_login_main_link_tip)!!.also {
            it.setMemberRightListener(MemberRightClickListener(this))
            it.setPrivacyListener(MultiClickListener(this, 1))
        }
        loginButton.setLoginAppMode(
            ShopAccountLoginMode(mContext))
        // LoginClickListener receives this view with code 0.
        loginButton.setOnClickListener(LoginClickListener(this, 0))
        val loginScrollView: LoginScrollView = view.findViewById(R.id.login_scrollview)!!
        // Any scroll of the page hides the soft keyboard, using the scroll view's window token.
        loginScrollView.setOnScrollListener { _, _ -> (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(loginScrollView.windowToken, 0) }

        // The red span covers only the heading, from 0 to its length, and is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so the content appended afterwards keeps the view's default
        // color.
        if (AppConfig.showAntiFraud) {
            val head = mContext.getString(R_StringRes.anti_fraud_head)
            val spannable = SpannableString(head)
            val color =
                mContext.resources.getColor(
                    ColorRes.cms_color_regularRed,
                    null
                )
            spannable.setSpan(
                ForegroundColorSpan(color),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            antiFraud.text = spannable
            antiFraud.append(mContext.getString(R_StringRes.anti_fraud_content))
        }
        // Binds the controller to the API service once both exist.
        apiService.bindInput(phoneInputController)
        view.findViewById<CustomInputTextLayout>(R.id.id_et_phone)!!.setTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                // Hide the format error as soon as the phone number changes
                override fun onTextChanged(
                    s: CharSequence,
                    dataCount: Int,
                    flagCount: Int,
                    textCount: Int
                ) {
                    // In onTextChanged the second argument is the number of replaced characters
                    // and the third the number of new ones. The error is hidden only when they
                    // differ, so typing a digit (0 to 1) or deleting one (1 to 0) hides it, while
                    // replacing one digit with another (1 to 1) keeps it visible.
                    if (flagCount != textCount) {
                        if (phoneErrorText.visibility == View.VISIBLE) {
                            phoneErrorText.visibility = View.GONE
                        }
                    }
                }
            })
        // Runs last, so the view callbacks that loading triggers find all the fields set.
        presenter.loadData()
    }

    /** The activity the page's links open their screens from (MultiClickListener). */
    val hostActivity: FragmentActivity
        get() = mHostActivity

    /** The page's analytics (OrderClickListener's LINE button). */
    val faManager: FaManager
        get() = mFAManager

    /** The presenter, for the alert that asks for the code again (MainDialogClickListener) and the page's listeners. */
    override fun getPresenter(): LoginMainPresenter = presenter

    /**
     * The token travels to the phone verify screen in ThirdPartyPhoneVerifyArgs, alongside the
     * shared LoginFlowExtras.
     */
    override fun navigateToThirdPartyPhoneVerify(token: String) {
        val path =
            RouteFactory.create(
                RoutingDestinationIds.routingLoginThirdPartyPhoneVerifyFragment
            )
        path.withInfo { withBundle(ThirdPartyPhoneVerifyArgs(token).toBundle()) }
        path.withInfo(LoginFlowExtras)
        path.navigate(mHostActivity, null)
    }

    /**
     * The flag is kept on mainViewModel rather than in this view.
     */
    override fun setVerifyFlag(verifyFlag: Boolean) {
        mainViewModel.verifyFlag = verifyFlag
    }

    override fun setLoginType(loginType: LoginType) {
        mainViewModel.updateLoginType(loginType)
    }

    /**
     * verifyType is passed by its value, and the argument before isFromSetPassword is always an
     * empty string here.
     */
    override fun navigateToPhoneVerify(
        countryCode: String,
        aliasCode: String,
        area: Int,
        phoneNumber: String,
        verifyType: AuthPageType,
        forceUseOld2: Boolean,
        forceAutoLogin2: Boolean,
        isFromSetPassword: Boolean
    ) {
        val path =
            IntentLauncher.routeMeta(
                countryCode,
                aliasCode,
                area,
                phoneNumber,
                verifyType.value,
                forceUseOld2,
                forceAutoLogin2,
                "",
                isFromSetPassword
            )
        path.withInfo(LoginFlowExtras)
        path.navigate(mHostActivity, null)
    }

    /**
     * Shows the third-party button with the server's label and the separator above it; a tap
     * starts presenter.thirdPartyWebLogin().
     */
    override fun showThirdPartyButton(
        authInfoRoot: ThirdPartyAuthInfoRoot
    ) {
        val thirdPartyButtonMode =
            ThirdPartyLoginMode(
                mContext,
                authInfoRoot.data.thirdPartyBtnContent
            )
        thirdPartyLoginButton.setLoginAppMode(
            thirdPartyButtonMode)
        thirdPartyLoginButton.visibility =
            View.VISIBLE
        thirdPartyLoginButton.setOnClickListener { presenter.thirdPartyWebLogin() }
        separator.visibility = View.VISIBLE
    }

    /**
     * Resets the analytics user and session, making the same two calls as clearAnalytics.
     */
    override fun resetAnalytics() {
        mFAManager.resetUser()
        mFAManager.resetSession()
    }

    /**
     * Area, country code, alias code and phone number all go to the password screen in
     * PasswordArgs.
     */
    override fun navigateToPassword(
        area: Int,
        countryCode: String,
        aliasCode: String,
        phoneNumber: String
    ) {
        val path = RouteFactory.create(
            RoutingDestinationIds.routingLoginPasswordFragment
        )
        path.withInfo { withBundle(PasswordArgs(area, countryCode, aliasCode, phoneNumber).toBundle()) }
        path.withInfo(LoginFlowExtras)
        path.navigate(mHostActivity, null)
    }

    /**
     * The token may be null, and ConfirmDialogCallback receives it unchanged together with this
     * view.
     */
    override fun showConfirmDialog(
        message: String,
        token: String?
    ) {
        AlertHelper.showConfirm(mContext, message, ConfirmDialogCallback(this, token))
    }

    /**
     * Unlike the other routes, this one attaches only the URL bundle and no LoginFlowExtras.
     */
    override fun navigateToWebReady(url: String) {
        val path = RouteFactory.create(
            RoutingDestinationIds.routingLoginThirdPartyReadyWebFragment
        )
        path.withInfo { withBundle(ThirdPartyReadyWebArgs(url).toBundle()) }
        path.navigate(mHostActivity, null)
    }

    /**
     * An empty message falls back to the cellphone format tip, so the error line never shows up
     * blank.
     */
    override fun showPhoneError(
        msg: String
    ) {
        with(phoneErrorText) {
            visibility = View.VISIBLE
            text = msg.takeIf { it.isNotEmpty() }
                ?: mContext.getString(R.string.login_main_cellphone_format_error_tip)
        }
    }

    override fun hideProgress() {
        progressBarManager.hide()
    }

    override fun showProgress() {
        progressBarManager.show()
    }

    /**
     * An empty message sends the result straight to the lazy success handler along with the
     * construction-time session id; otherwise the message is shown first, and
     * LoginResultDialogCallback carries the status and member info forward.
     */
    override fun handleLoginResult(
        memberInfo: LoginMemberInfo?,
        loginStatus: LoginStatus,
        message: String
    ) {
        if (message.isEmpty()) {
            thirdPartyLoginLazy.value.handle(
                memberInfo,
                loginStatus,
                sessionId
            )
        } else {
            Dialogs.showMessageDialog(
                mContext,
                message,
                LoginResultDialogCallback(this, loginStatus, memberInfo)
            )
        }
    }

    /**
     * Shows the fixed empty-binding message, and its callback keeps the login status and member
     * info for after the dialog.
     */
    override fun showEcouponBindingEmpty(
        loginStatus: LoginStatus,
        memberInfo: LoginMemberInfo?
    ) {
        val message = mContext.getString(
            R.string.login_checksum_ecoupon_binding_empty
        )
        Dialogs.showMessageDialog(
            mContext,
            message,
            EcouponBindingEmptyCallback(this, loginStatus, memberInfo)
        )
    }

    /**
     * An empty message falls back to the "system busy" text; the alert has an empty title and a
     * listener that does nothing.
     */
    override fun showSystemError(message: String) {
        val alertMessage = message.takeIf { it.isNotEmpty() }
            ?: mContext.getString(R_StringRes.alert_system_busy)
        AlertHelper.showAlert(
            mContext,
            "",
            alertMessage,
            NoOpClickListener(),
            null
        )
    }

    /**
     * 280 dp is converted to pixels for the dialog width, so at a density of 3.0 it becomes 840
     * px. The dismiss listener carries the status and member info onward however the dialog
     * closes, and the window background and size are set after show().
     */
    override fun showBindingSuccess(
        loginStatus: LoginStatus,
        memberInfo: LoginMemberInfo?
    ) {
        val width = DpUtil.dpToPx(280.0f, mContext.resources.displayMetrics)
        val bindingSuccessView =
            LayoutInflater.from(mContext).inflate(
                R.layout.login_coupon_binding_success_dialog,
                null
            )
        val bindingSuccessDialog: Dialog =
            Dialogs.createDialog(mContext, bindingSuccessView)
        bindingSuccessView.findViewById<TextView>(
            R.id.login_coupon_binding_dialog_positive_btn
        )?.let {
            AppTheme.getInstance().applyTo(it)
            // The themed positive button closes the dialog through DialogClickListener with code
            // 3, which in turn fires the dismiss listener.
            it.setOnClickListener(DialogClickListener(bindingSuccessDialog, 3))
        }
        bindingSuccessDialog.setOnDismissListener(
            BindingSuccessDismissListener(this, loginStatus, memberInfo)
        )
        bindingSuccessDialog.show()
        bindingSuccessDialog.window?.setBackgroundDrawableResource(
            DialogTypeHandler.bg_round_dialog
        )
        bindingSuccessDialog.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun navigateToSocialSignIn(verifyType: AuthPageType) {
        val path = RouteFactory.create(
            RoutingDestinationIds.routingSocialSignInRegisterFragment
        )
        path.withInfo { withBundle(SocialSignInRegisterArgs(verifyType.value).toBundle()) }
        path.withInfo(LoginFlowExtras)
        path.navigate(mHostActivity, null)
    }

    /**
     * Showing the hint hides the separator only if the third-party button is not visible; hiding
     * the hint always shows the separator again.
     */
    override fun setHintVisible(visible: Boolean) {
        if (visible) {
            hiddenLoginHint.visibility = View.VISIBLE
            if (thirdPartyLoginButton.visibility != View.VISIBLE) {
                separator.visibility = View.GONE
            }
        } else {
            hiddenLoginHint.visibility = View.GONE
            separator.visibility = View.VISIBLE
        }
    }

    /**
     * The positive action goes to DialogActionListener with code 1, and the negative one to
     * ErrorDialogNegativeListener.
     */
    override fun showErrorDialog(message: String) {
        AlertHelper.showChoiceDialog(
            mContext,
            message,
            DialogActionListener(this, 1),
            ErrorDialogNegativeListener(this)
        )
    }

    /**
     * These are the same resets as resetAnalytics.
     */
    override fun clearAnalytics() {
        mFAManager.resetUser()
        mFAManager.resetSession()
    }

    /**
     * An empty channel id hides the LINE button. Otherwise it is set up with the host fragment,
     * PROFILE scope, an aggressive bot prompt and opening chat after login, and the delegate
     * passed in here handles the results.
     */
    override fun setupLineLogin(channelId: String) {
        if (channelId.isEmpty()) {
            lineLoginButton.visibility = View.GONE
        } else {
            lineLoginButton.visibility = View.VISIBLE
            lineLoginButton.fragment = mHostFragment
            lineLoginButton.channelId = channelId
            lineLoginButton.isOpenChatAfterLogin = true
            lineLoginButton.authenticationParams =
                LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.PROFILE))
                    .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
                    .build()
            lineLoginButton.setOnClickListener(OrderClickListener(this, 2))
            lineLoginButton.setLoginDelegate(loginDelegate)
            lineLoginButton.addLoginListener(
                object : LoginListener {
                    // If the credential, access token or token string is null, nothing happens.
                    // Otherwise the token is stored on mainViewModel first and then used for the
                    // presenter's LINE login with memberHelper.
                    override fun onLoginSuccess(result: LineLoginResult) {
                        result.lineCredential?.accessToken?.tokenString?.let { accessToken ->
                            mainViewModel.setLineAccessToken(accessToken)

                            presenter.thirdPartyLogin(
                                LoginType.Line,
                                accessToken,
                                memberHelper
                            )
                        }
                    }

                    // Only server, network and internal errors show a dialog; every other response
                    // code, such as a cancel, is ignored.
                    override fun onLoginFailure(result: LineLoginResult) {
                        when (result.responseCode) {
                            LineApiResponseCode.SERVER_ERROR,
                            LineApiResponseCode.NETWORK_ERROR,
                            LineApiResponseCode.INTERNAL_ERROR -> {
                                // The dialog is built on the button's context, while its strings
                                // come from mContext.
                                val context = lineLoginButton.context
                                Dialogs.showTitledDialog(
                                    context,
                                    mContext.getString(R_StringRes.line_login_error_dialog_title),
                                    mContext.getString(R_StringRes.line_login_error_dialog_message),
                                    LineErrorDialogListener(0)
                                )
                            }

                            else -> {

                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The button is shown only when isFBLoginCompliance is true, and hidden otherwise.
     */
    override fun setupFacebookLogin(isFBLoginCompliance: Boolean) {
        if (isFBLoginCompliance) {
            fbLoginButton.visibility = View.VISIBLE
            fbLoginButton.setLoginAppMode(
                FacebookLoginMode(mContext))
            // The login type is recorded before the Facebook login starts, asking for
            // public_profile only; its result is delivered through mFbComponent's callbackManager.
            fbLoginButton.setOnClickListener {
                mainViewModel.updateLoginType(LoginType.Facebook)
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(mHostFragment, mFbComponent.callbackManager, listOf("public_profile"))
            }
        } else {
            fbLoginButton.visibility = View.GONE
        }
    }

    /**
     * The banner is shown only when LocationSettings.DEFAULT is not enabled. Its tap is handled by
     * BannerClickListener with code 0 and the layout data.
     */
    override fun loadBanner(
        data: LayoutTemplateData
    ) {
        if (!LocationSettings.DEFAULT.isEnabled()) {
            loginImage.visibility = View.VISIBLE
            loginImage.setOnClickListener(BannerClickListener(0, data, this))
            val cdnUrl = data.picturePath?.fullUrl.orEmpty()
            val glideSafeUrl = "https:$cdnUrl".replace("/t/", "/o/")
            // The image loads only when the manager holds a loader reference, which is cast to
            // LoginMainActivity.
            mImageLoaderManager.loader?.let {
                val imageLoader = ImageLoader.getInstance(it.get() as LoginMainActivity)
                imageLoader.load(loginImage, glideSafeUrl)
            }
        } else {
            loginImage.visibility = View.GONE
        }

        // Runs in both branches, so the phone input is refreshed whether or not the banner is
        // shown.
        phoneInputController.refresh()
    }

    /**
     * Records a finished shop-account login, then sends the login session, both under a session id
     * read at this moment rather than the field.
     */
    override fun onLoginSuccess() {
        val sessionId = Analytics.GaTrackerFactory.getSessionId()
        Analytics.GaTrackerFactory.getInstance().trackLoginStatus(
            mContext.getString(
                StringRes2.fa_login_method_shop_account
            ),
            mContext.getString(StringRes2.fa_login_status_finish), null, sessionId
        )
        Analytics.GaTrackerFactory.getInstance().sendLoginSession(mContext, sessionId)
    }

    /**
     * Shows an untitled alert whose button is handled by MainDialogClickListener with code 1,
     * which may lead back to the presenter.
     */
    override fun showAlert(message: String) {
        AlertHelper.showAlert(
            mContext,
            "",
            message,
            MainDialogClickListener(this, 1),
            null
        )
    }

    companion object {
        /**
         * Declared as an extension inside the companion, so callers need the companion in scope.
         * The dialog offers "learn more" through LearnMoreClickListener(1) and an OK button with
         * no listener of its own.
         */
        fun LoginMainView.showLoginFailed(errorMessage: String) {
            QuestionDialogFragment.Builder(mHostActivity).apply {
                title = mHostActivity.getString(R.string.user_login_failed)
                message = errorMessage
                negativeText = context.getString(R.string.learn_more)
                negativeListener = LearnMoreClickListener(1)
                positiveText = context.getString(R_StringRes.ok)
                positiveListener = null
            }.show()
        }
    }
}
