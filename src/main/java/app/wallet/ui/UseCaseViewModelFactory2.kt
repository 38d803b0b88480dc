/*
 * ViewModel factory that wraps the given use case in a UseCaseViewModel when the requested class
 * can accept one. Any other requested class makes it throw IllegalArgumentException naming that
 * class.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UseCaseViewModelFactory2<R>(val useCase: CodeDelivery<R>): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UseCaseViewModel::class.java)) {
            return UseCaseViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
