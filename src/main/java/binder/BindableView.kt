package binder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/** A view's binder to the item at a position of the owner's product card view model. */
interface BindableView {
    fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int)
    fun dispose()
}
