package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.BaseViewModel

/**
 * The passcode page's state: the digits entered so far, how many there are, and the passcode once
 * all six are in ([entered]), which the page hands back to the page that asked for it.
 */
class PasscodeViewModel : BaseViewModel() {
    enum class LoadState { Idle, Loading, Done }

    val passcode = MutableLiveData("")

    /** The number of digits entered; follows [passcode] while the page observes it. */
    val passcodeLength = MediatorLiveData<Int>().apply { addSource(passcode) { value = it?.length ?: 0 } }
    val loadState = MutableLiveData(LoadState.Idle)
    val entered = MutableLiveData<EnterSuccessData?>()
}
