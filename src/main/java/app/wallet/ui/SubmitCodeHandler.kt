/*
 * Submits an entered code asynchronously in the fragment's view model scope, and a null code
 * returns without launching anything.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletFragment
import kotlinx.coroutines.launch

class SubmitCodeHandler(private val viewModel: WalletFragment) : (String?) -> Unit {
    override fun invoke(code: String?) {
        val v = code ?: return
        val vm = WalletFragment.viewModelOf(viewModel)
        vm.viewModelScope.launch { submitCode(vm, v) }
    }
}
