/*
 * Shows a product card on top of AddToCartView by inflating one layout into itself and handing the
 * base class its title, image, price, favourite and cart views through getter overrides. The
 * overridden display hooks only toggle the favourite background, the sold-out cover and the
 * coming-soon label. bindProductCard fixes the card's width and sets up a single rounded image.
 * onCreate sends analytics for each product event from the view model, tagged with this card's
 * cmsType.
 */
package app.productcard2

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.addtocart.AddToCartView
import com.torlanix.base.config.SoldOutType
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import app.activity.handlers.LayoutIds
import app.activity.handlers.ResId
import h6.DpUtil
import h6.ViewUtil
import java.math.BigDecimal
import k3.Analytics
import res.StringRes2
import app.cms.CmsType
import op.AddToCartMode
import app.shop.util.ViewUtils
import s6.ImageSetting

@StabilityInferred(parameters = 0)
class ProductCard(context: Context, val cmsType: CmsType) : AddToCartView(context, null, AddToCartMode()) {
    /**
     * With attachToRoot set to true, inflate returns this card itself, so rootView is the card,
     * and lookups search the children just inflated.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(LayoutIds.product_card_component_grid_list_px, this, true)
    /**
     * Each lazy defers its findViewById until its getter is first called, then reuses the result.
     */
    private val titleLazy: Lazy<TextView> = lazy { rootView.findViewById(ResId.product_card_title) }
    private val imageLazy: Lazy<ProductImagePagerView> = lazy { rootView.findViewById(ResId.product_card_product_img) }
    private val suggestPriceLazy: Lazy<TextView> = lazy { rootView.findViewById(ResId.product_card_suggest_price) }
    private val priceLazy: Lazy<TextView> = lazy { rootView.findViewById(ResId.product_card_price) }
    private val addToFavLazy: Lazy<FavoriteButton> = lazy { rootView.findViewById(ResId.product_card_fav_button) }
    private val favBgLazy: Lazy<ConstraintLayout> = lazy { rootView.findViewById(ResId.product_card_fav_bg) }
    private val addToCartLazy: Lazy<View> = lazy { rootView.findViewById(ResId.product_card_add_to_shopping_cart) }
    /**
     * Unlike the views above, these two are looked up eagerly during construction.
     */
    private val soldOutCover: View = rootView.findViewById(ResId.product_card_soldout_cover)
    private val comingSoonLabel: View = rootView.findViewById(ResId.product_card_comingsoon_label)

    init {
        // The init block runs after the property initialisers above, so the layout is already
        // inflated when the getters resolve here.
        ViewUtil.setStrikeThrough(suggestPriceView, true)
        // Tapping the favourite background acts like tapping the favourite button
        ViewUtils.setOnClick(favBg) { addToFavButton.performFavClick() }
    }

    override fun resetPriceViews() {
        comingSoonLabel.visibility = View.GONE
    }

    /**
     * Hides the background along with the button, so the enlarged tap area disappears too.
     */
    override fun hideFavButton() {
        super.hideFavButton()
        favBg.visibility = View.GONE
    }

    override fun showRegularPrice() {
        soldOutCover.visibility = View.GONE
    }

    override fun bindProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        // The width is fixed at 120 dp converted to pixels, which replaces any width the layout
        // set.
        rootView.layoutParams.width = DpUtil.dpToPx(120F, context.resources.displayMetrics)
        // The outline rounds the image to 5 dp corners, and clipToOutline makes its drawing follow
        // that outline.
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                outline?.setRoundRect(0, 0, view.width, view.height, DpUtil.dpToPx(5F, resources.displayMetrics))
            }
        }
        imageView.clipToOutline = true
        // Only the first URL is shown; an empty list leaves the image's URLs unchanged.
        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList.take(1))
        }
        imageView.setCustomSetting(ImageSetting().apply {
            ratio = imageScale.heightWidthRatio
            // A ratio of exactly 1.0 keeps the default scale type; any other ratio, such as 1.5,
            // crops to fill.
            if (imageScale.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    override fun showDiscountPrice() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    /**
     * Shows the background after the base class shows the button, mirroring hideFavButton.
     */
    override fun showFavButton(title: String, price: BigDecimal, priceText: String?, suggestPriceText: String?) {
        super.showFavButton(title, price, priceText, suggestPriceText)
        favBg.visibility = View.VISIBLE
    }

    /**
     * These getters back the base-class properties, such as addToFavButton and priceView, that the
     * adapter uses.
     */
    override fun getAddToFavButton(): FavoriteButton = addToFavLazy.value
    override fun getAddToShoppingCartButton(): View = addToCartLazy.value
    override fun getPriceView(): TextView = priceLazy.value
    override fun getSuggestPriceView(): TextView = suggestPriceLazy.value
    override fun getTitleView(): TextView = titleLazy.value
    override fun getImageView(): ProductImagePagerView = imageLazy.value
    /**
     * Shows the sold-out cover and fills its label from the given SoldOutType.
     */
    override fun applyPriceConfig(soldOutActionType: SoldOutType) {
        soldOutCover.apply {
            visibility = View.VISIBLE
            // Searches only the cover's own subtree.
            findViewById<TextView>(ResId.product_card_sold_out_text).apply {
                text = ViewUtil.getSoldOutText(context, soldOutActionType)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each event is tracked with the fa_cms_buy_again_product string, the product's id and
        // name, and this card's cmsType name, with the last two arguments null.
        vm.productEvent.observe(owner) { event ->
            Analytics.instance.trackProductEvent(
                context.getString(StringRes2.fa_cms_buy_again_product),
                event.product.id.toString(),
                event.product.name,
                cmsType.name,
                null,
                null,
            )
        }
    }

    /**
     * The getter has no initialiser, so the init block can use it even though it is declared
     * later.
     */
    private val favBg: ConstraintLayout
        get() = favBgLazy.value
}
