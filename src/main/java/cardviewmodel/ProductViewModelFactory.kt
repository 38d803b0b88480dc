package cardviewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.ViewModelStoreHolder

/** Makes the product card view model with the app context and the cart and favourite calls. */
class ProductViewModelFactory(private val context: Context, private val repository: ViewModelStoreHolder) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProductCardViewModel(context.applicationContext, repository) as T
}
