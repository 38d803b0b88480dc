/*
 * An abstract product card view that connects a ProductCardViewModel's LiveData streams to its
 * widgets, toasts, dialogs, analytics and navigation. Subclasses supply the concrete views and the
 * price layout hooks. The init block only builds the loading dialog and fixes the analytics cart
 * type, and every observer is registered in onCreate, so nothing updates until that runs with a
 * lifecycle owner. productCardState is projected through several mappers, and each projection
 * drives one part of the card: favourite button, brand, SKU text, title, card binding, cart button
 * visibility, price styling and the cart count badge. One-shot events from the view model trigger
 * messages, the SKU picker, add-to-cart tracking and bundle navigation.
 */
package app.addtocart

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import app.activity.handlers.R_StringRes
import app.activity.handlers.ResId
import cartdialog.CartDialogs
import com.torlanix.base.config.SoldOutType
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.SKUPropertySet
import app.productcard.AnimationInfoSetter
import com.torlanix.product.DialogHelper
import com.torlanix.product.sku.ProductSKUDialogFragment
import app.dialog.DialogFactory
import font.IconFont
import res.ColorRes
import res.StringRes2
import router.routes.salePageBundleWebRoute
import settings.FeatureSettings
import shoppingcart.AddToCartMode
import analytics.Analytics
import theme.AppTheme
import uikit.DpUtil
import ui.ThemeColor
import ui.ToastUtils
import widget.MainView
import java.math.BigDecimal
import java.util.Objects

/**
 * The cart mode stays mutable so later SKU dialogs can use a new mode, but its value at
 * construction alone decides addToCartType.
 */
abstract class AddToCartView(
    context: Context,
    attrs: AttributeSet?,
    private var addToShoppingCardMode: AddToCartMode
) : MainView(context, attrs) {

    /**
     * Created lazily with argument 0 on first access; every observer registered in onCreate reads
     * this same instance.
     */
    val vm: ProductCardViewModel by lazy { ProductCardViewModel(0) }
    /**
     * Built in init, shown and hidden only through loadingEvent, and also dismissed when the owner
     * is destroyed.
     */
    private val loadingDialog: Dialog

    abstract val addToShoppingCartButton: View
    abstract val addToFavButton: FavoriteButton
    abstract val priceView: TextView
    abstract val suggestPriceView: TextView
    abstract val titleView: TextView
    abstract val imageView: View

    abstract fun showDiscountPrice()
    abstract fun showRegularPrice()
    abstract fun resetPriceViews()
    abstract fun bindProductCard(
        productCardEdge: CmsProductCardEdge,
        selectedMovieClassifyTagList: List<String>
    )
    abstract fun applyPriceConfig(soldOutType: SoldOutType)

    /**
     * Defaults to null, so subclasses without these views skip the brand and SKU text updates
     * through the safe calls below.
     */
    open val skuInfo: TextView?
        get() = null
    open val brandName: TextView?
        get() = null

    private val addToCartType: String

    init {

        // The dialog holds just a wrap-content spinner, with a transparent background and no
        // dimming, so only the spinner is visible over the screen.
        loadingDialog = Dialog(context)
        val progress = ProgressBar(context)
        progress.id = ResId.product_progress_bar
        loadingDialog.addContentView(progress, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.window?.decorView?.setBackgroundResource(ColorRes.transparent)
        loadingDialog.window?.setDimAmount(0f)

        // Computed once here; setAddShoppingCartMode does not recompute it, so analytics keep the
        // constructor mode's cart type.
        addToCartType = addToShoppingCardMode.cartType().getAddToCartTypeForFA(context)
    }

    open fun hideFavButton() {
        addToFavButton.visibility = View.GONE
    }

    /**
     * Price is passed to the favourite button as a Double, so the BigDecimal value is converted
     * before binding.
     */
    open fun showFavButton(
        title: String,
        price: BigDecimal,
        salePageId: String?,
        categoryName: String?
    ) {
        addToFavButton.visibility = View.VISIBLE
        addToFavButton.setProductInfo(title, price.toDouble(), salePageId, categoryName)
    }

    /**
     * Affects only SKU dialogs opened after this call, since the skuDialogEvent observer reads the
     * field when it fires.
     */
    fun setAddShoppingCartMode(mode: AddToCartMode) {
        addToShoppingCardMode = mode
    }

    fun setTracking(viewTypeForTracking: String) {
        addToFavButton.setFrom(viewTypeForTracking)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Each cart event is tracked first, and then mapped to exactly one toast or dialog.
        vm.cartEvents().observe(owner, { cartEvent ->
            Analytics.getInstance().trackCartEvent()
            // The trailing let makes this when an expression without an else, so it must name
            // every CartEvent case; adding a case without a branch stops compilation.
            when (cartEvent) {
                CartEvent.NotStarted -> ToastUtils.show(
                    R_StringRes.salepage_not_start,
                    context
                )
                CartEvent.SoldOut -> ToastUtils.show(
                    R_StringRes.btn_label_soldout,
                    context
                )
                CartEvent.NotAvailable -> ToastUtils.show(
                    R_StringRes.salepage_not_available,
                    context
                )
                CartEvent.ShareToBuy -> ToastUtils.show(
                    R_StringRes.share_to_buy_dialog_title, context
                )
                CartEvent.AddCartSuccess -> ToastUtils.show(
                    R_StringRes.add_cart_success,
                    context
                )
                // The callback receives this view, so the confirm dialog can act back on this
                // card.
                CartEvent.SkuDialog -> DialogHelper.showConfirmDialog(
                    context,
                    AddToCartCallback(this@AddToCartView)
                )
                is CartEvent.ErrorDialog -> DialogFactory.showMessage(
                    context,
                    cartEvent.message,
                    null
                )
                is CartEvent.SkuList -> CartDialogs.showSkuList(context, cartEvent.items)
                is CartEvent.Notice ->
                    CartDialogs.showNotice(
                        context,
                        cartEvent.code,
                        cartEvent.message,
                        cartEvent.type.name
                    )
            }.let {}
        })

        // Opens the SKU picker on the activity's fragment manager under tag "TagSKU", using the
        // current cart mode; if the context is not an AppCompatActivity, the cast exception is
        // swallowed and nothing is shown.
        vm.skuDialogEvent.observe(owner, { args ->
            try {
                ProductSKUDialogFragment.create(
                    args.salePage,
                    args.regularOrder,
                    addToShoppingCardMode,
                    null,
                    args.specChartData,
                    emptyList()
                )
                    .show((context as AppCompatActivity).supportFragmentManager, "TagSKU")
            } catch (ignored: ClassCastException) {
            }
        })

        vm.addToCartEvent.observe(owner, {
            val salePage = it.salePage
            Analytics.getInstance().trackAddToCartClick(salePage.salePageId, salePage.title)
            // Tracking reports a quantity of 1 and uses the SKU id of the first SKU property set,
            // along with the first main image URL, or "" when there are no images.
            val skuPropertySet = (salePage.skuPropertySetList[0] as SKUPropertySet)
            val listName = Analytics.getListName()
            Analytics.getInstance().trackAddToCart(
                context,
                salePage.price.toDouble(),
                salePage.salePageId, salePage.title,
                1, listName
            )
            Analytics.getInstance().trackAddToCartItem(
                1L, salePage.salePageId.toString(),
                salePage.title,
                salePage.price.toDouble(),
                skuPropertySet.SaleProductSKUId.toString(),
                "",
                addToCartType,
                salePage.shopCategoryText,
                if (salePage.mainImageList.isNotEmpty()) salePage.mainImageList[0].PicUrl else "",
                "${salePage.shopCategoryId}",
                listName
            )
            // This analytics event uses the no-SKU add-to-cart action label, separate from the
            // item-level tracking above.
            Analytics.getInstance().sendGaEvent(
                context.getString(StringRes2.ga_category_shoppingcart),
                context.getString(StringRes2.ga_addshoppingcart_nosku_action),
                context.getString(StringRes2.ga_addshoppingcart_label)
            )
        })

        // The isShowing checks make repeated Shown or Hidden events harmless: no second show, and
        // no dismiss of a dialog that is not open.
        vm.loadingEvent.observe(owner, {
            when (it) {
                DialogVisibility.Shown -> {
                    if (!loadingDialog.isShowing) {
                        loadingDialog.show()
                    }
                }
                DialogVisibility.Hidden -> {
                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                }
            }
        })

        // Dismissing on destroy keeps the dialog from outliving the owner's window, which would
        // otherwise leak that window.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }
        })

        vm.productCardState
            .map(LorlaVexConfig)
            .observe(owner, { s ->
                addToFavButton.bindSalePage(s, false)
            })

        // Only non-blank text is applied; a blank value leaves the previous brand text in place.
        vm.productCardState
            .map(ReminderExpandState)
            .observe(owner, { s ->
                if (!s.isBlank() && s.isNotEmpty()) {
                    brandName?.text = s
                }
            })

        // As with the brand, a blank value keeps whatever SKU text is already shown.
        vm.productCardState
            .map(MessageFormatter)
            .observe(owner, { s ->
                if (!s.isBlank() && s.isNotEmpty()) {
                    skuInfo?.text = s
                }
            })

        // A mapped value that is not a CharSequence clears the title, because the safe cast yields
        // null.
        vm.productCardState
            .map(SecondFieldSelector)
            .observe(owner, { s ->
                titleView.text = s as? CharSequence
            })

        // The pair carries the card edge first and the selected tag list second, and both go
        // straight to the subclass's bindProductCard.
        vm.productCardState
            .map(
                ExpandStateEvent(
                    vm
                )
            )
            .observe(owner, { pair ->
                Objects.toString(pair)
                bindProductCard(pair.first, pair.second)
            })

        // The mapped state's isVisible flag chooses between binding the favourite button with
        // title, price and ids, or hiding it.
        vm.productCardState
            .map(
                AddToCartStateMapper(
                    vm
                )
            )
            .observe(owner, {
                if (it.isVisible) {
                    showFavButton(it.title, it.price, it.salePageId, it.categoryName)
                } else {
                    hideFavButton()
                }
            })

        // True shows the cart button; false uses GONE, so the button takes no layout space.
        vm.productCardState
            .map(
                FormState(
                    vm
                )
            )
            .observe(owner, {
                if (it) {
                    addToShoppingCartButton.visibility = View.VISIBLE
                } else {
                    addToShoppingCartButton.visibility = View.GONE
                }
            })

        vm.productCardState
            .map(
                PriceStateMapper(
                    vm
                )
            )
            .observe(owner, {

                // Discount layout applies only when the first flag is set and marketing plan
                // pricing is enabled. Otherwise the views are reset, and then either the sold-out
                // style (second flag) applies the third value's price config with a themed colour,
                // or regular price is shown in red.
                if (it.first && FeatureSettings(context).isMarketingPlanPriceEnable) {
                    showDiscountPrice()
                    showRegularPrice()
                    priceView.setTextColor(
                        AppTheme.getInstance().getRegularColor(
                            resources.getColor(ColorRes.cms_color_regularRed)
                        )
                    )
                } else {
                    resetPriceViews()

                    if (it.second) {
                        applyPriceConfig(it.third)
                        priceView.setTextColor(
                            AppTheme.getInstance().getThemeColor(
                                resources.getColor(ColorRes.cms_color_black_40),
                                ColorRes.cms_color_black_40,
                                ThemeColor.regularColor.name
                            )
                        )
                    } else {
                        showRegularPrice()
                        priceView.setTextColor(
                            AppTheme.getInstance().getRegularColor(
                                resources.getColor(ColorRes.cms_color_regularRed)
                            )
                        )
                    }
                }
            })

        // Badge example: 150 shows bold "99+" at wrap-content width with 6dp side padding; 5 shows
        // bold "5" at 32dp width; 0 or less shows the shopping icon glyph. This only applies when
        // the cart button is a TextView.
        vm.productCardState
            .map(AddToCartCountMapper)
            .observe(owner, {
                (addToShoppingCartButton as? TextView)?.let { textView ->
                    if (it > 99) {
                        textView.typeface = Typeface.DEFAULT_BOLD
                        textView.text = "99+"
                        textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        val paddingSize = DpUtil.dpToPx(6f, resources.displayMetrics)
                        textView.setPadding(
                            paddingSize,
                            0,
                            paddingSize,
                            0
                        )
                    } else if (it > 0) {
                        textView.typeface = Typeface.DEFAULT_BOLD
                        textView.text = it.toString()
                        textView.layoutParams.width = DpUtil.dpToPx(32f, resources.displayMetrics)
                    } else {
                        textView.typeface = IconFont.getTypeface(context)
                        textView.text =
                            context.getString(StringRes2.ico_shopping)
                        textView.layoutParams.width = DpUtil.dpToPx(32f, resources.displayMetrics)
                    }
                    // Widths are changed on the existing layoutParams object rather than through
                    // setLayoutParams, so an explicit relayout request is needed for them to take
                    // effect.
                    textView.requestLayout()
                }
            })

        // Only the two FieldConfig variants show a message dialog; every other FieldState is
        // ignored.
        vm.messageEvent.observe(owner, {
            when (it) {
                is FieldState.FieldConfigExtended ->
                    DialogFactory.showMessage(context, it.message, null)
                is FieldState.FieldConfig ->
                    DialogFactory.showMessage(context, it.message, null)
                else -> Unit
            }
        })

        vm.bundleEvent.observe(owner, {
            // The route opens the bundle web page for this sale page and SKU, with "addToCart" as
            // the source value.
            val routeMeta = salePageBundleWebRoute(
                SalePageBundleWebArgs(
                    it.salePageId,
                    it.skuId,
                    "addToCart",
                    "",
                    null
                )
            )
            // Animation info must be attached before navigate, or the transition would not use it.
            routeMeta.withInfo(AnimationInfoSetter)
            routeMeta.navigate(context, null)
        })
    }
}
