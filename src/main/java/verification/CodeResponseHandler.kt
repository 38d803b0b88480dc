package verification

import com.torlanix.module.login.fragments.PhoneCodeAnswer

/** The code request has answered: the progress goes. */
class CodeResponseHandler(private val presenter: VerificationPresenter) : (PhoneCodeAnswer) -> Unit {
    override fun invoke(answer: PhoneCodeAnswer) {
        presenter.view.hideProgress()
    }
}
