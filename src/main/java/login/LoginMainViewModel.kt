package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.config.LoginType
import login.view.LoginMainView

/** What the sign-in screens share: how the member signs in, the LINE token, and whether the phone is verified. */
class LoginMainViewModel : ViewModel() {
    var verifyFlag: Boolean = false

    private val _loginType = MutableLiveData(LoginType.ShopAccount)
    val loginType: LiveData<LoginType> = _loginType

    var lineAccessToken: String = ""
        private set

    fun updateLoginType(loginType: LoginType) {
        _loginType.value = loginType
    }

    /** A sign-in of [loginType] starts (the LINE button's tap): the screens go on with that type. */
    fun startLogin(loginType: LoginType) = updateLoginType(loginType)

    fun setLineAccessToken(accessToken: String) {
        lineAccessToken = accessToken
    }
}

/**
 * The sign-in screens' shared view model (its host activity's, which the sign-in page hands its
 * LoginMainView), as the page's listeners reach it.
 */
val LoginMainView.mainViewModel: LoginMainViewModel
    get() = ViewModelProvider(hostActivity)[LoginMainViewModel::class.java]
