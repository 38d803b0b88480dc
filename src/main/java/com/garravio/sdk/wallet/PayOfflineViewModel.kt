package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.WalletErrorInfo
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch
import walletcore.WalletRepo

/** Pay in store: asks the backend which pay type to offer first ([RecommendationsFetcher]). */
class PayOfflineViewModel(
    val repository: WalletRepo,
    val accessToken: String,
    val user: User,
) : BaseViewModel() {
    val loading = MutableLiveData(false)
    val error = MutableLiveData<WalletErrorInfo<ErrorCode>?>()
    /** The pay type the page offers; null until the backend has recommended one. */
    val payType = MutableLiveData<PayType?>()

    fun loadRecommendation() {
        loading.value = true
        viewModelScope.launch { RecommendationsFetcher(this@PayOfflineViewModel).fetch() }
    }

    fun handlePayType(payType: PayType) {
        this.payType.value = payType
    }
}
