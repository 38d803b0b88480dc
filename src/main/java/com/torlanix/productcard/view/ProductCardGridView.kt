package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.ProductCardComponent
import app.productcard.ProductItemBinder
import binder.BindableView
import com.torlanix.R
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.productcard.view.component.ProductCardFavButton
import listener.ItemClickListener
import productinfo.ItemInfo
import router.routes.productPageRoute
import viewutils.ViewUtils

/**
 * A product card in a grid cell (or alone on its line, big): title, price, suggested price,
 * favourite and add-to-cart buttons; bound to the screen's product card view model by its binder.
 */
class ProductCardGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), ProductCardComponent, BindableView {

    private val titleView = TextView(context).apply { id = R.id.product_card_title }
    private val priceView = TextView(context).apply { id = R.id.product_card_price }
    private val suggestPriceView = TextView(context).apply { id = R.id.product_card_suggest_price }
    override val favoriteButton = ProductCardFavButton(context).apply {
        id = R.id.product_card_fav_button
        setText(R.string.product_card_favorite)
    }
    override val addShoppingCartButton: TextView = TextView(context).apply {
        id = R.id.product_card_add_to_shopping_cart
        setPadding(16, 8, 16, 8)
    }

    /** A tap on the card opens the item's product page unless the screen sets its own. */
    override var itemViewClickListener: ItemClickListener = ItemClickListener { _, info ->
        productPageRoute(ProductPageActivityArgs(info.salePageId)).navigate(context, null)
    }
    override var onFavoriteButtonClickListener: (ItemInfo) -> Unit = {}
    override var onShoppingCartButtonClickListener: (ItemInfo) -> Unit = {}

    /** Whether the card may show its sale page's group (the big card doesn't). */
    var shouldShowSalePageGroup = true
        private set

    private val binder by lazy { ProductItemBinder(context, this) }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(priceView)
            addView(suggestPriceView)
            addView(LinearLayout(context).apply {
                addView(favoriteButton)
                addView(addShoppingCartButton)
            })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setShouldShowSalePageGroup(show: Boolean) {
        shouldShowSalePageGroup = show
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int) =
        binder.bind(viewModelStoreOwner, lifecycleOwner, position)

    override fun dispose() = binder.dispose()

    override fun setup(itemInfo: ItemInfo) {
        titleView.text = itemInfo.title
        priceView.text = if (itemInfo.isSoldOut) context.getString(R.string.btn_label_soldout) else ViewUtils.formatPrice(itemInfo.price)
        suggestPriceView.text = ViewUtils.formatPrice(itemInfo.suggestPrice)
        suggestPriceView.visibility = if (itemInfo.suggestPrice == null) View.GONE else View.VISIBLE
        favoriteButton.isChecked = itemInfo.isFavorite
        // The cart button shows how many of the item are in the cart once there are any.
        addShoppingCartButton.text = if (itemInfo.cartCount > 99) "99+" else if (itemInfo.cartCount > 0) itemInfo.cartCount.toString() else context.getString(R.string.product_card_add_to_cart)
    }
}
