package verification

import com.torlanix.module.login.fragments.PhoneCodeAnswer
import login.view.LoginMainPresenter

/** The code request has answered: the progress goes. */
class CodeResponseHandler(private val presenter: LoginMainPresenter) : (PhoneCodeAnswer) -> Unit {
    override fun invoke(answer: PhoneCodeAnswer) {
        presenter.view.hideProgress()
    }
}
