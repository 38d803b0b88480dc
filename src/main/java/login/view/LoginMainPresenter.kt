package login.view

import android.net.Uri
import app.rx.ResultHandler
import com.torlanix.base.config.LoginType
import com.torlanix.data.model.login.ThirdPartyAuthInfo
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.MemberLoginService
import handler.LoginSuccessHandler
import member.LoginMemberInfo
import status.LoginStatus
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import phone.PhoneApiService
import subscriber.SubscriberFactory
import verification.CodeResponseHandler
import verification.CodeResultCallback
import verification.ConsumerAdapter
import verification.FlatMapFunction
import verification.RequestCodeMapper

/**
 * The sign-in screen's logic: loads the page's settings into [view], checks the phone (a member's
 * number goes on to its password page; for another a code is sent, [info] holding the number, and
 * its code page opens for registration) and signs in with a third-party account. Its requests are
 * held by [statusHolder]; the password page signs in itself, so [successHandler] is not used here.
 */
class LoginMainPresenter(
    private val statusHolder: ResultHandler,
    val repository: LoginMainRepository,
    private val apiService: PhoneApiService,
    val view: LoginView,
    @Suppress("UNUSED_PARAMETER") successHandler: LoginSuccessHandler,
    private val thirdPartyScheme: String
) {
    private val scope = MainScope()
    private var thirdPartyAuth: ThirdPartyAuthInfo? = null
    private var lastThirdPartyLogin: (() -> Unit)? = null

    /** The number a registration code was last asked for, with its country. */
    var info = PhoneInfo("", "", "", 0)
        private set

    init {
        statusHolder.add(Disposables.fromAction { scope.cancel() })
    }

    fun loadData() {
        view.showProgress()
        scope.launch {
            val settings = runCatching { repository.loginSettings() }.getOrNull()
            view.hideProgress()
            if (settings == null) {
                view.showSystemError("")
                return@launch
            }
            view.setupLineLogin(settings.lineChannelId.orEmpty())
            view.setupFacebookLogin(settings.isFBLoginCompliance)
            view.setHintVisible(settings.isShowLoginHint)
            thirdPartyAuth = settings.thirdPartyAuth?.takeIf { it.isEnabled }
            thirdPartyAuth?.let { view.showThirdPartyButton(ThirdPartyAuthInfoRoot(it)) }
            apiService.loadCountries {}
        }
    }

    /** The phone entered in [apiService]: a member's goes on to the password, another to registration. */
    fun checkPhone() {
        val phone = apiService.phoneNumber.trim()
        view.showProgress()
        scope.launch {
            val answer = runCatching { repository.checkPhone(apiService.countryCode, phone) }.getOrNull()
            view.hideProgress()
            when (answer?.returnCode) {
                null -> view.showSystemError("")
                MemberLoginService.PHONE_REGISTERED -> {
                    view.setLoginType(LoginType.ShopAccount)
                    view.navigateToPassword(apiService.area, apiService.countryCode, apiService.aliasCode, phone)
                }
                MemberLoginService.PHONE_NOT_REGISTERED -> {
                    info = PhoneInfo(phone, apiService.countryCode, apiService.aliasCode, apiService.area)
                    requestCode()
                }
                else -> view.showPhoneError(answer.message.orEmpty())
            }
        }
    }

    /**
     * Sends the registration code to [info]'s number (after a reCAPTCHA token); the code page opens
     * once it is sent, else the sign-in page's alert offers to ask again (MainDialogClickListener).
     */
    private fun requestCode() {
        view.showProgress()
        val subscriber = repository.tokenSource.tokenFlow()
            .flatMap(FlatMapFunction(RequestCodeMapper(info.countryCode, info.countryId, info.cellPhone, repository)))
            .doOnNext(ConsumerAdapter(CodeResponseHandler(this)))
            .subscribeWith(SubscriberFactory.create(CodeResultCallback(this, info.countryCode, info.countryName, info.countryId, info.cellPhone)))
        addDisposable(subscriber as Disposable)
    }

    fun addDisposable(disposable: Disposable) {
        statusHolder.add(disposable)
    }

    /** The shop's third-party sign-in page, told to come back to the app's scheme when the app has one. */
    fun thirdPartyWebLogin() {
        val url = thirdPartyAuth?.url ?: return
        view.setLoginType(LoginType.ThirdParty)
        view.navigateToWebReady(
            if (thirdPartyScheme.isEmpty()) url
            else Uri.parse(url).buildUpon().appendQueryParameter("redirect_uri", thirdPartyScheme).build().toString()
        )
    }

    /**
     * Signs in with a LINE or Facebook account's [token]: a bound account signs its member in (with
     * the server's message first, if any); an account not bound yet goes on to its phone verification;
     * an error offers to try again.
     */
    fun thirdPartyLogin(loginType: LoginType, token: String, memberInfo: LoginMemberInfo) {
        lastThirdPartyLogin = { thirdPartyLogin(loginType, token, memberInfo) }
        view.setLoginType(loginType)
        view.showProgress()
        scope.launch {
            val answer = runCatching { repository.thirdPartyLogin(loginType, token) }.getOrNull()
            view.hideProgress()
            when (answer?.returnCode) {
                null -> view.showSystemError("")
                MemberLoginService.OK -> view.handleLoginResult(
                    memberInfo,
                    LoginStatus(answer.returnCode, answer.message.orEmpty(), answer.accessToken),
                    answer.message.orEmpty()
                )
                MemberLoginService.THIRD_PARTY_NOT_BOUND -> view.navigateToThirdPartyPhoneVerify(answer.thirdPartyToken.orEmpty())
                else -> view.showErrorDialog(answer.message.orEmpty())
            }
        }
    }

    /** The last third-party sign-in once more (its error dialog's "try again"). */
    fun retryThirdPartyLogin() {
        lastThirdPartyLogin?.invoke()
    }
}

/** A phone a code is asked for, with its country: its calling code, short name ("TW") and profile id. */
data class PhoneInfo(val cellPhone: String, val countryCode: String, val countryName: String, val countryId: Int)
