/*
 * Keeps stored-value screen state in nullable LiveData fields beside the repository, token and
 * user it was built with; observers get nothing until a field is first set.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.BaseViewModel
import com.garravio.sdk.wallet.MappedError
import com.garravio.sdk.wallet.User2

internal class StoredValueViewModelState(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User2
) : BaseViewModel() {
    val uiState = MutableLiveData<StoredValueState?>()
    val loading = MutableLiveData<Boolean?>()
    val result = MutableLiveData<WalletErrorInfo<MappedError>?>()
    val cards = MutableLiveData<List<CreditCardItem>?>()
    val payCode = MutableLiveData<String?>()

}
