/*
 * Refreshes a view for a list item. A BindableView is first disposed, then bound to the item's id
 * when a ViewModelStoreOwner exists.
 */
package pl

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.addtocart.ListItem
import binder.BindableView

/**
 * Binds the item to the view when the view is a BindableView.
 */
class ViewBinder(
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner,
    val item: ListItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val bindableView = view as? BindableView
        if (bindableView != null) {
            bindableView.dispose()
            // With no owner the view stays disposed and unbound. Views that are not a BindableView
            // are left as they are.
            if (viewModelStoreOwner != null) {
                bindableView.bind(viewModelStoreOwner, lifecycleOwner, item.id)
            }
        }
    }
}
