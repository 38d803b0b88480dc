package login.view

import app.activity.handlers.LoginTokenStorage
import app.recaptcha.RecaptchaTokenSource
import com.torlanix.base.config.LoginType
import com.torlanix.module.login.LoginAnswer
import com.torlanix.module.login.LoginSettings
import com.torlanix.module.login.MemberLoginService
import com.torlanix.module.login.PhoneLoginRequest
import com.torlanix.module.login.ThirdPartyLoginRequest
import com.torlanix.module.login.fragments.PhoneCodeAnswer
import com.torlanix.module.login.fragments.PhoneCodeRequest
import com.torlanix.module.login.fragments.PhoneCodeService
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import navigation.AuthPageType
import status.LoginStatus
import web.CrossDomainSettings

/**
 * The sign-in's backend calls (MemberLoginService): the page's settings, the phone check, the code
 * a new number's registration is verified with (PhoneCodeService, after a reCAPTCHA token from
 * [tokenSource]) and the password sign-in, whose token is kept for the app (LoginTokenStorage) and
 * the shop's web pages (CrossDomainSettings).
 */
class LoginMainRepository(
    private val shopId: Int,
    versionName: String,
    val tokenSource: RecaptchaTokenSource,
    private val tokenStorage: LoginTokenStorage,
    private val crossDomainSettings: CrossDomainSettings
) {
    private val service = MemberLoginService.create()
    private val codeService = PhoneCodeService.create()

    suspend fun loginSettings(): LoginSettings? = service.loginSettings(shopId).data

    suspend fun checkPhone(countryCode: String, phone: String): LoginAnswer =
        service.checkPhone(shopId, PhoneLoginRequest(countryCode, phone))

    suspend fun login(countryCode: String, phone: String, password: String): LoginStatus {
        val answer = service.login(shopId, PhoneLoginRequest(countryCode, phone, password, tokenSource.awaitToken()))
        val status = LoginStatus(answer.returnCode.orEmpty(), answer.message.orEmpty(), answer.accessToken)
        if (status.isSuccess) {
            val token = status.accessToken.orEmpty()
            tokenStorage.save(token)
            crossDomainSettings.inject(token)
        }
        return status
    }

    /** Signs in with a third-party account's token; a member's token is kept as [login]'s is. */
    suspend fun thirdPartyLogin(loginType: LoginType, token: String): LoginAnswer {
        val answer = service.thirdPartyLogin(shopId, ThirdPartyLoginRequest(loginType.name, token))
        if (answer.returnCode == MemberLoginService.OK && !answer.accessToken.isNullOrEmpty()) {
            crossDomainSettings.inject(answer.accessToken)
        }
        return answer
    }

    /** Sends a code by SMS to a new number, for its registration; answered on the main thread. */
    @Suppress("UNUSED_PARAMETER")
    fun requestCode(countryCode: String, countryId: Int, cellPhone: String): Flowable<PhoneCodeAnswer> =
        rxSingle(Dispatchers.Main) {
            codeService.send(
                shopId,
                PhoneCodeRequest("", countryCode, cellPhone, AuthPageType.Register.value, PhoneCodeService.SMS)
            )
        }.toFlowable()
}
