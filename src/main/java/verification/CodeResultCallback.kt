package verification

import com.torlanix.module.login.fragments.PhoneCodeAnswer
import com.torlanix.module.login.fragments.PhoneCodeService

/** The code request's outcome: the code went out to the phone, or the backend's message shows. */
class CodeResultCallback(
    private val presenter: VerificationPresenter,
    private val countryCode: String,
    private val countryName: String,
    private val countryId: Int,
    private val cellPhone: String
) : (PhoneCodeAnswer) -> Unit {
    override fun invoke(answer: PhoneCodeAnswer) {
        if (answer.returnCode == PhoneCodeService.OK) {
            presenter.view.onCodeSent(countryCode, countryName, countryId, cellPhone)
        } else {
            presenter.view.showError(answer.message.orEmpty())
        }
    }
}
