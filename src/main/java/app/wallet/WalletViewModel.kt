/*
 * Prepares WalletLaunchInfo for a chosen page, first fetching a multipass token when the user is
 * logged in. It publishes the result and a loading flag through LiveData for observers.
 */
package app.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.handlers.AppPreferences
import app.log.logException
import app.login.LoginStatus
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.launch

/**
 * WalletViewModel 負責處理錢包啟動前的資訊準備（如取得 multipass token），
 * 並透過 [launchInfo] 傳遞給 UI 層使用。
 */
class WalletViewModel : ViewModel() {

    // 是否正在準備錢包啟動資訊
    var isPreparing = false
    /**
     * The shop id from AppConfig and a stored preference string are the request arguments passed
     * to this repository.
     */
    private val walletRepository: MultiPassTokenRepository = MultiPassTokenRepository()
    private val preferences = AppPreferences()

    val launchInfo = MutableLiveData<WalletLaunchInfo>()
    val loadingState = MutableLiveData<Boolean>()


    /**
     * When logged out, launchInfo is posted at once with a null token. When logged in, a nested
     * coroutine fetches the token, and its finally block clears loadingState and isPreparing
     * whether the fetch succeeds or fails.
     */
    fun prepareLaunchInfo(
        type: WalletPage,
        shouldVerify: Boolean,
        shouldWelcome: Boolean
    ) {
        isPreparing = true
        viewModelScope.launch {
            runCatching {
                loadingState.value = true
                if (LoginStatus.isLoggedIn()) {
                    viewModelScope.launch {
                        try {
                            runCatching {
                                val response = walletRepository.fetchMultiPassToken(
                                    AppConfig.getShopId(),
                                    preferences.getString("com.torlanix.app.guid"),
                                )

                                // Any return code other than API0001 is thrown with that code as
                                // the message, so launchInfo is not posted and the failure is only
                                // logged.
                                if (response.returnCode != "API0001") {
                                    throw Exception(response.returnCode)
                                }
                                launchInfo.value = WalletLaunchInfo(response.multipassToken,type,shouldVerify,shouldWelcome)
                            }.onFailure {
                                it.logException()
                            }
                        } finally {
                            loadingState.value = false
                            isPreparing = false
                        }
                    }
                } else {
                    launchInfo.value = WalletLaunchInfo(null,type,shouldVerify,shouldWelcome)
                    loadingState.value = false
                    isPreparing = false
                }

            }.onFailure {
                it.logException()
            }
        }
    }

}
