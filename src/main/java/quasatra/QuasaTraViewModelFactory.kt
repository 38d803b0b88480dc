/*
 * Lets ViewModelProvider build a QuasaTraViewModel with its repository.
 */
package quasatra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.DesignCloudRepository

class QuasaTraViewModelFactory(private val repository: DesignCloudRepository) : ViewModelProvider.Factory {
    /**
     * A QuasaTraViewModel is returned for any requested class; the cast holds only when the
     * request is for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QuasaTraViewModel(repository) as T
}
