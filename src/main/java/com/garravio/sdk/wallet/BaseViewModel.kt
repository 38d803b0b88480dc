package com.garravio.sdk.wallet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.WalletStatusBarTheme
import com.google.gson.Gson
import kotlinx.coroutines.launch
import walletcore.ApiResult
import walletcore.WalletRepo

/**
 * The wallet screen's own state, shared by its pages (activity-scoped): the signed-in member, the
 * page it landed for and the theme. The host [WalletActivity] shows what [navigation] names and
 * ends with what [finish] holds.
 */
class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /** What the host was opened for. */
    class CheckState(val checkType: CheckType, val paymentUrl: String?)

    /** How the screen ends: the category, the redirect URL and the error message sent back. */
    data class Finish(val category: ErrorCategory, val url: String = "", val errorMessage: String = "")

    var repo: WalletRepo = WalletRepo.instance

    lateinit var checkState: CheckState
        private set

    val themeData = MutableLiveData<ThemeData?>()
    val theme get() = themeData
    val statusBarTheme = MutableLiveData<WalletStatusBarTheme>()
    val statusBar get() = statusBarTheme

    /** The page to show next, as the class name of one of the wallet's fragments. */
    val navigation = MutableLiveData<String?>()
    val finish = MutableLiveData<Finish?>()

    var token: String = ""
        private set
    private var currentUser: User? = null

    fun accessToken(): String = token

    fun user(): User = checkNotNull(currentUser) { "the wallet member is not signed in" }

    fun updateToken(token: String) {
        this.token = token
    }

    /**
     * Signs in with the app's multipass token, loads the member and the theme, then lands: the
     * welcome page for a member without a wallet when the app asks for it, else the page of
     * [checkType].
     */
    fun start(multiPass: String, checkType: CheckType, paymentUrl: String?, shouldWelcome: Boolean) {
        checkState = CheckState(checkType, paymentUrl)
        viewModelScope.launch {
            val signIn = when (val r = repo.signIn(multiPass)) {
                is ApiResult.Success -> r.value
                is ApiResult.Failure -> return@launch fail(r)
            }
            token = signIn.accessToken
            val user = when (val r = repo.user(token, signIn.userId)) {
                is ApiResult.Success -> r.value
                is ApiResult.Failure -> return@launch fail(r)
            }
            currentUser = user
            repo.theme()?.let { themeData.value = Gson().fromJson(it, ThemeData::class.java) }
            if (shouldWelcome && !user.isActivated) {
                navigation.value = WelcomeFragment::class.java.name
            } else {
                land(checkType, paymentUrl)
            }
        }
    }

    /** The page of a check type; the pages of the app itself end the screen with a redirect. */
    private fun land(checkType: CheckType, paymentUrl: String?) {
        when (checkType) {
            CheckType.ConfirmToPay -> navigation.value = "com.garravio.sdk.wallet.ConfirmToPayFragment"
            CheckType.Manage -> navigation.value = "com.garravio.sdk.wallet.ManageFragment"
            CheckType.PayOffline -> navigation.value = "com.garravio.sdk.wallet.OfflineRefreshFragment"
            CheckType.StoredValue -> navigation.value = "com.garravio.sdk.wallet.StoredValueFragment"
            // The member-card check, e-carrier and trades history are the app's pages.
            CheckType.Check -> finish.value = Finish(ErrorCategory.Redirect, NavigationOption.MemberCards.buildRoute(checkType))
            CheckType.ECarrier -> finish.value = Finish(ErrorCategory.Redirect, NavigationOption.ECarrier.buildRoute(checkType))
            CheckType.TradesHistory ->
                finish.value = Finish(ErrorCategory.Redirect, NavigationOption.TradesHistory.buildRoute(checkType))
            // A wallet link lands on the page its path names; a link naming no page opens the
            // manage menu.
            CheckType.OpenUrl -> {
                val target = paymentUrl?.let { CheckType.fromUrl(it) }
                land(if (target == null || target == CheckType.OpenUrl) CheckType.Manage else target, paymentUrl)
            }
        }
    }

    /** From the welcome page: the add-card page of the activation. */
    fun goToAddBindCardFragment() {
        navigation.value = "com.garravio.sdk.wallet.AddCreditCardFragment"
    }

    private fun fail(failure: ApiResult.Failure) {
        finish.value = if (failure.code == "DuplicatedLogin") {
            Finish(ErrorCategory.DuplicatedLogin, errorMessage = failure.message)
        } else {
            Finish(ErrorCategory.Cancel, errorMessage = failure.message)
        }
    }
}
