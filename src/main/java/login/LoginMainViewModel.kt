package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.base.config.LoginType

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

    fun setLineAccessToken(accessToken: String) {
        lineAccessToken = accessToken
    }
}
