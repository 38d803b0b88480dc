package app.addons

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import binder.BindableView
import com.torlanix.productcard.view.ProductCardGridView
import listener.ItemClickListener

/** An add-on's card in the carousel: the app's product card, bound to the screen's product card view model. */
class AddOnsItemView(context: Context) : FrameLayout(context), BindableView {
    private val card = ProductCardGridView(context).also { addView(it) }

    fun setItemViewClickListener(listener: ItemClickListener) {
        card.itemViewClickListener = listener
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int) =
        card.bind(viewModelStoreOwner, lifecycleOwner, position)

    override fun dispose() = card.dispose()
}
