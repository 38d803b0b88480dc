package verification

import com.torlanix.module.login.fragments.PhoneCodeAnswer
import io.reactivex.Flowable
import login.view.LoginMainRepository

/** Asks the backend for a code to the phone once a reCAPTCHA token is there. */
class RequestCodeMapper(
    private val countryCode: String,
    private val countryId: Int,
    private val cellPhone: String,
    private val repository: LoginMainRepository
) : (String) -> Flowable<PhoneCodeAnswer> {
    override fun invoke(token: String): Flowable<PhoneCodeAnswer> = repository.requestCode(countryCode, countryId, cellPhone)
}
