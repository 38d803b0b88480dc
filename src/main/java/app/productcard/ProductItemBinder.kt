/*
 * Binds one card position to a ProductCardViewModel taken from the given store owner, and connects
 * the card's observers and click handlers to it. Observers are registered through the disposable
 * list. The favorite, cart, item and sale-page group clicks all go to the view model with the
 * bound position.
 */
package app.productcard

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.shop.util.ViewUtils
import binder.BindableView
import cardviewmodel.ProductCardViewModel
import cardviewmodel.ProductViewModelFactory
import disposable.DisposableList
import repository.ViewModelStoreHolder
import salepage.SalePageGroupHolder

class ProductItemBinder(val context: Context, val view: View) : BindableView {

    private val disposables = DisposableList()

    /**
     * Runs every disposer the list holds, in the list's order.
     */
    override fun dispose() {
        for (disposer in disposables.disposers) {
            disposer()
        }
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int) {
        val holder = this
        // ViewModelProvider returns the instance already stored for this owner and class and uses
        // the factory only the first time, so setPosition points it at this card.
        val viewModel = ViewModelProvider(
            viewModelStoreOwner,
            ProductViewModelFactory(context, ViewModelStoreHolder())
        )[ProductCardViewModel::class.java]
        viewModel.setPosition(position)
        (view as? ProductCardComponent)?.apply {
            disposables.observe(viewModel.itemInfo, lifecycleOwner, position, SetupObserver(holder))
            disposables.observe(viewModel.events, lifecycleOwner, position, ProductEventObserver(holder.context))
            ViewUtils.setOnClick(favoriteButton) {
                // The external favorite callback runs through selectItem, and only when one is
                // set; the toggle below runs either way.
                onFavoriteButtonClickListener?.let { base ->
                    viewModel.selectItem(position) { _, info ->
                        base(info)
                    }
                }
                // Flips the button by hand and applies the new state to the view model: unchecking
                // removes the favorite and checking adds it.
                if (favoriteButton.isChecked) {
                    favoriteButton.isChecked = false
                    viewModel.removeFavorite(position)
                } else {
                    favoriteButton.isChecked = true
                    viewModel.addFavorite(position)
                }
            }
            ViewUtils.setOnClick(addShoppingCartButton) {
                // The external cart callback and addToShoppingCart both run inside the selectItem
                // callback, with the listener first.
                viewModel.selectItem(position) { _, info ->
                    onShoppingCartButtonClickListener?.let {
                        it(info)
                    }
                    viewModel.addToShoppingCart(position)
                }
            }
            // Item clicks are connected only when an item listener is set.
            itemViewClickListener?.let {
                view.setOnClickListener(ItemViewClickListener(viewModel, position, holder, it))
            }
        }
        (view as? SalePageGroupHolder)?.apply {
            // A tapped group item is passed on as next, together with this card's position.
            salePageGroupView.setOnGroupItemClickListener { next ->
                viewModel.selectGroupItem(position, next)
            }
        }
    }
}
