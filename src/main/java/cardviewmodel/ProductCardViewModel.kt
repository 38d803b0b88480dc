package cardviewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cardmodel.ProductEvent
import com.torlanix.R
import kotlinx.coroutines.launch
import productinfo.ItemInfo
import repository.ViewModelStoreHolder
import java.io.IOException

/**
 * The product cards of one screen, by position: each card's item, its events, and what its
 * favourite and add-to-cart buttons do on the server.
 */
class ProductCardViewModel(private val context: Context, private val repository: ViewModelStoreHolder) : ViewModel() {
    private val items = mutableMapOf<Int, MutableLiveData<ItemInfo>>()
    private val itemEvents = mutableMapOf<Int, MutableLiveData<ProductEvent>>()
    private var position = 0

    /** The card a binder binds next; [itemInfo] and [events] are that card's. */
    fun setPosition(position: Int) {
        this.position = position
    }

    val itemInfo: LiveData<ItemInfo>
        get() = items.getOrPut(position) { MutableLiveData() }

    val events: LiveData<ProductEvent>
        get() = itemEvents.getOrPut(position) { MutableLiveData() }

    /** A new set of rows: the cards bound so far, and their events, are dropped. */
    fun reset() {
        items.clear()
        itemEvents.clear()
        position = 0
    }

    /** The screen's list puts each card's item here. */
    fun putItem(position: Int, info: ItemInfo) {
        items.getOrPut(position) { MutableLiveData() }.value = info
    }

    fun selectItem(position: Int, block: (Int, ItemInfo) -> Unit) {
        items[position]?.value?.let { block(position, it) }
    }

    /** Shows another sale page of the card's group in its place. */
    fun selectGroupItem(position: Int, next: ItemInfo) {
        putItem(position, next)
    }

    fun isFavorite(position: Int): Boolean = items[position]?.value?.isFavorite == true

    fun addFavorite(position: Int) = setFavorite(position, true)

    fun removeFavorite(position: Int) = setFavorite(position, false)

    private fun setFavorite(position: Int, favorite: Boolean) {
        val info = items[position]?.value ?: return
        viewModelScope.launch {
            try {
                val answer = if (favorite) repository.addFavorite(info.salePageId) else repository.removeFavorite(info.salePageId)
                if (answer.isSuccess) {
                    items[position]?.value = items[position]?.value?.copy(isFavorite = favorite)
                } else {
                    send(position, ProductEvent.MessageDialog(answer.message.orEmpty()))
                    items[position]?.value = info
                }
            } catch (e: IOException) {
                send(position, ProductEvent.Toast(context.getString(R.string.product_card_network_error)))
                // The button goes back to what the server still holds.
                items[position]?.value = info
            }
        }
    }

    /** Puts one of the card's sale page into the cart; the card then shows how many are in it. */
    fun addToShoppingCart(position: Int) {
        val info = items[position]?.value ?: return
        if (info.isSoldOut) {
            send(position, ProductEvent.Toast(context.getString(R.string.btn_label_soldout)))
            return
        }
        send(position, ProductEvent.ShowLoading)
        viewModelScope.launch {
            try {
                val answer = repository.addToCart(info.salePageId, 1)
                send(position, ProductEvent.HideLoading)
                if (answer.isSuccess) {
                    val qty = answer.data?.get("qty")?.asInt ?: info.cartCount + 1
                    items[position]?.value = items[position]?.value?.copy(cartCount = qty)
                    send(position, ProductEvent.Toast(context.getString(R.string.add_cart_success)))
                } else {
                    send(position, ProductEvent.MessageDialog(answer.message.orEmpty()))
                }
            } catch (e: IOException) {
                send(position, ProductEvent.HideLoading)
                send(position, ProductEvent.Toast(context.getString(R.string.product_card_network_error)))
            }
        }
    }

    private fun send(position: Int, event: ProductEvent) {
        itemEvents.getOrPut(position) { MutableLiveData() }.value = event
    }
}
