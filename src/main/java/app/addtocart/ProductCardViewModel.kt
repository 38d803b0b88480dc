/*
 * Holds one product card's state in productCardEntity and turns the cart button into events.
 * addToCart checks the state and either posts a refusal or the SKU prompt as a cart event, or
 * calls the repository for one unit. A successful add updates the cart count and posts both
 * AddCartSuccess and an AddToCartItem, and loadingEvent brackets the request. showSkuDialog posts
 * the SKU sheet's arguments, built from the current state.
 */
package app.addtocart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import kotlinx.coroutines.launch
import repository.ViewModelStoreHolder
import java.io.IOException

/**
 * One add-to-cart card's model: the card's state, and the add to cart through the shop's cart on
 * the server (the SKU sheet first where the product has SKUs).
 */
class ProductCardViewModel(val position: Int, private val repository: ViewModelStoreHolder = ViewModelStoreHolder()) : ViewModel() {
    /**
     * The card's state mappers read this; it defaults to the favourite button shown until the card
     * replaces it.
     */
    var attribute = ProductCardAttr(false, CmsProductCardEdge(1.0))
    val productCardEntity = MutableLiveData<ProductCardState>()
    val productCardState: LiveData<ProductCardState>
        get() = productCardEntity

    private val cartEvent = MutableLiveData<CartEvent>()
    val skuDialogEvent = MutableLiveData<SkuDialogArgs>()
    val addToCartEvent = MutableLiveData<AddToCartItem>()
    val loadingEvent = MutableLiveData<DialogVisibility>()
    val messageEvent = MutableLiveData<FieldState>()
    val bundleEvent = MutableLiveData<BundleTarget>()

    fun cartEvents(): LiveData<CartEvent> = cartEvent

    /** The cart button: refused while not on sale, the SKU question where it has SKUs, else one into the cart. */
    fun addToCart() {
        val state = productCardEntity.value ?: return
        // Not started wins over sold out, so a product that is both reports NotStarted.
        when {
            state.isNotStarted -> cartEvent.value = CartEvent.NotStarted
            state.soldOutType != null -> cartEvent.value = CartEvent.SoldOut
            state.hasSkus -> cartEvent.value = CartEvent.SkuDialog
            else -> put(state)
        }
    }

    fun showSkuDialog() {
        val state = productCardEntity.value ?: return
        skuDialogEvent.value = SkuDialogArgs(state.toSalePage(), false, null)
    }

    private fun put(state: ProductCardState) {
        loadingEvent.value = DialogVisibility.Shown
        viewModelScope.launch {
            try {
                val answer = repository.addToCart(state.id, 1)
                if (answer.isSuccess) {
                    // Takes the server's qty when it is given, else counts up locally: with
                    // cartCount 2 and no qty, the count becomes 3.
                    val qty = answer.data?.get("qty")?.asInt ?: (state.cartCount + 1)
                    // Copies the current value, not the captured one, so state set during the
                    // request survives apart from the count.
                    productCardEntity.value = (productCardEntity.value ?: state).copy(cartCount = qty)
                    cartEvent.value = CartEvent.AddCartSuccess
                    addToCartEvent.value = AddToCartItem(state.toSalePage())
                } else {
                    cartEvent.value = CartEvent.ErrorDialog(answer.message.orEmpty())
                }
            } catch (e: IOException) {
                cartEvent.value = CartEvent.ErrorDialog(e.message.orEmpty())
            } finally {
                loadingEvent.value = DialogVisibility.Hidden
            }
        }
    }
}
