package verification

import com.torlanix.module.login.fragments.PhoneCodeAnswer
import com.torlanix.module.login.fragments.PhoneCodeService
import login.view.LoginMainPresenter
import navigation.AuthPageType

/**
 * The code request's outcome: the code went out to the phone, whose code page then opens for
 * registration (with the code just sent; [countryName] is the country's short name the pages show),
 * or the backend's message shows in the sign-in page's alert, whose OK asks again.
 */
class CodeResultCallback(
    private val presenter: LoginMainPresenter,
    private val countryCode: String,
    private val countryName: String,
    private val countryId: Int,
    private val cellPhone: String
) : (PhoneCodeAnswer) -> Unit {
    override fun invoke(answer: PhoneCodeAnswer) {
        if (answer.returnCode == PhoneCodeService.OK) {
            presenter.view.navigateToPhoneVerify(
                countryCode, countryName, countryId, cellPhone, AuthPageType.Register, true, false, false
            )
        } else {
            presenter.view.showAlert(answer.message.orEmpty())
        }
    }
}
