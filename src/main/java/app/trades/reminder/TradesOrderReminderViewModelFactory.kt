/*
 * Builds TradesOrderReminderViewModel with the given repository when the requested class is that
 * view model or a supertype of it; any other class throws IllegalArgumentException with the class
 * name.
 */
package app.trades.reminder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class TradesOrderReminderViewModelFactory(private val repository: TradesOrderRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TradesOrderReminderViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TradesOrderReminderViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
