package app.addons

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.addtocart.ListItem
import binder.BindableView

// Resets the item view and binds it to the product when a view model store owner is available.
internal class BindItemViewLambda(private val viewModelStoreOwner: ViewModelStoreOwner?, private val lifecycleOwner: LifecycleOwner, val product: ListItem) : (AddOnsItemView) -> Unit {
    override fun invoke(view: AddOnsItemView) {
        (view as? BindableView)?.apply {
            dispose()
            viewModelStoreOwner?.let { bind(it, lifecycleOwner, product.id) }
        }
    }
}
