/*
 * ViewModel factory that wraps its given use case in a new SendCodeViewModel whenever the
 * requested class can hold one.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UseCaseViewModelFactory<Send : UiEvent>(
    private val useCase: SendCodeService<Send>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SendCodeViewModel or any supertype of it; any other class throws
        // IllegalArgumentException naming that class.
        return if (modelClass.isAssignableFrom(SendCodeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            SendCodeViewModel(useCase) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
