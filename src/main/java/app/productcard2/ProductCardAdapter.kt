/*
 * Binds MetaDataHolder entries to ProductCard views. For each position it turns the holder into a
 * ListItem with many fixed defaults, pushes that into the card's view model, wires up the image,
 * favourite, cart and whole-card clicks, and picks a tracking label and cart mode by the card's
 * cmsType. The adapter sends no change notifications itself, so callers must notify after
 * replacing products.
 */
package app.productcard2

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.addtocart.AddToCartAction
import app.addtocart.ListItem
import app.addtocart.ProductCardAttr
import app.addtocart.ProductImageClick
import c9.SellingStartDate
import com.torlanix.base.config.SoldOutType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import location.PriceBinder
import java.math.BigDecimal
import res.StringRes2
import app.cms.CmsType
import op.CustomCartMode
import op.HiddenCartMode
import op.HomeCartMode
import app.shop.util.ViewUtils
import app.model.builder.MetaDataHolder

@StabilityInferred(parameters = 0)
class ProductCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var products: List<MetaDataHolder> = emptyList()
    var listener: ((MetaDataHolder) -> Unit)? = null
    /**
     * The value is read only in onCreateViewHolder, so a change reaches only cards created
     * afterwards.
     */
    var cmsType: CmsType = CmsType.MainPage
    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast would throw for any other holder type, but onCreateViewHolder creates only
        // ProductCardViewHolder.
        holder as ProductCardViewHolder
        val productData = products[position]
        // The listener is captured at bind time, so a later reassignment affects a card only once
        // it is rebound.
        val productClickListener = listener
        val data = ListItem(
            vipPrice = BigDecimal.ZERO,
            likeCount = 0,
            isLike = true,
            promotionTag = emptyList(),
            saleQty = productData.quantity!!,
            originPrice = productData.originalPrice ?: BigDecimal.ZERO,
            salePrice = productData.price ?: BigDecimal.ZERO,
            enableVipPrice = PriceDisplayType.Price,
            delData = BigDecimal.ZERO,
            limitedNum = 0,
            subtitle = productData.subtitle ?: productData.quantity.toString(),
            salePageKind = SalePageKindDef.from(productData.title)!!,
            productName = productData.name!!,
            sellingStartDate = SellingStartDate(productData.sellingStartDateTime.toLong()),
            labelFullList = productData.tags ?: emptyList(),
            isShowCountDown = productData.rank != null && productData.rank == 0,
            soldOutActionType = SoldOutType.from(productData.code),
            productDesc = productData.description ?: "",
            deliveryTags = emptyList(),
            isInCart = false,
            metaFieldModel = productData.metaField ?: MetaFieldModel(0),
        )
        // A ratio of 1.0 makes bindProductCard keep the default image scale type.
        val carAttr = ProductCardAttr(false, CmsProductCardEdge(1.0))
        holder.card.vm.run {
            attribute = carAttr
            productCardEntity.value = data
        }
        holder.card.apply {
            // Recycled cards get fresh listeners on every bind, so each listener refers to the
            // card it is on.
            imageView.setOnClickListener(ProductImageClick(this, 0))
            addToFavButton.setViewType(addToCartType)
            ViewUtils.setOnClick(addToShoppingCartButton, AddToCartAction(this))
            priceView.visibility = View.VISIBLE
            suggestPriceView.visibility = View.VISIBLE
            PriceBinder(priceView, suggestPriceView).setPrices(data.originPrice, data.salePrice)
            // This switch uses the card's own cmsType, fixed when the card was created, not the
            // adapter's field; other types leave the earlier tracking and cart mode in place.
            when (this.cmsType) {
                CmsType.MainPage -> {
                    tracking = context.getString(StringRes2.ga_data_category_favorite_homepage)
                    addShoppingCartMode = HomeCartMode()
                }
                CmsType.HiddenPage -> {
                    tracking = context.getString(StringRes2.ga_data_category_hiddenpage)
                    addShoppingCartMode = HiddenCartMode()
                }
                CmsType.CustomPage -> {
                    tracking = context.getString(StringRes2.ga_data_category_custompage)
                    addShoppingCartMode = CustomCartMode()
                }
                else -> Unit
            }
        }
        // A whole-card click hands this product to the listener captured above, and does nothing
        // if that listener is null.
        holder.card.setOnClickListener(ProductClickListener(productData, productClickListener))
    }

    /**
     * viewType is ignored; each holder gets a new card built with the current cmsType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ProductCardViewHolder(
        ProductCard(parent.context, cmsType),
    )
}
