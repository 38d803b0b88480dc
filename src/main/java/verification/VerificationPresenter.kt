package verification

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The code request of a [VerificationScreen]: its [view], the phone it is for, the backend calls. */
class VerificationPresenter(
    val view: VerificationView,
    val info: PhoneInfo,
    val repository: VerificationRepository
) {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() = disposables.clear()
}

/** What the code request shows. */
interface VerificationView {
    fun showProgress()

    fun hideProgress()

    /** The code went out to the phone. */
    fun onCodeSent(countryCode: String, countryName: String, countryId: Int, cellPhone: String)

    fun showError(message: String)
}

/** The phone a code is asked for, with its country. */
data class PhoneInfo(val cellPhone: String, val countryCode: String, val countryName: String, val countryId: Int)
