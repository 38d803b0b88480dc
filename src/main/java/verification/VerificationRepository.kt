package verification

import app.login.LoginStatus
import app.recaptcha.RecaptchaTokenSource
import com.torlanix.base.config.AppConfig
import com.torlanix.module.login.fragments.PhoneCodeAnswer
import com.torlanix.module.login.fragments.PhoneCodeRequest
import com.torlanix.module.login.fragments.PhoneCodeService
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.rxSingle

/** The code request's backend calls: a reCAPTCHA token first, then the code for what [authType] names. */
class VerificationRepository(
    val tokenSource: RecaptchaTokenSource,
    private val authType: String,
    private val service: PhoneCodeService = PhoneCodeService.create()
) {
    /** Sends a code by SMS to the phone. */
    fun requestCode(countryCode: String, countryId: Int, cellPhone: String): Flowable<PhoneCodeAnswer> =
        rxSingle {
            service.send(
                AppConfig.getShopId(),
                PhoneCodeRequest(LoginStatus.accessToken(), countryCode, cellPhone, authType, PhoneCodeService.SMS)
            )
        }.toFlowable()
}
