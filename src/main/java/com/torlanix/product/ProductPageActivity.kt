/*
 * Loads one sale page by id and builds its views in code, inside a vertical LinearLayout that sits
 * in a ScrollView. onCreate starts the main query and the extra query at once through RxJava, and
 * both deliver on the main thread. Each query adds its views to content as it arrives, so their
 * order on screen depends on which one answers first. reloadProduct runs both queries again, one
 * after the other, with coroutines, and rebuilds content only when the main query returns a sale
 * page. show fills shippingTypes, and showExtra fills tradesOrderListUri.
 */
package com.torlanix.product

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.addons.AddOnsCarousel
import app.addons.WithInfoLambda
import app.addtocart.ListItem
import app.ui.listener.checkEmail
import cardviewmodel.ProductCardViewModel
import cardviewmodel.ProductViewModelFactory
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import productinfo.ItemInfo
import repository.ViewModelStoreHolder
import router.routes.addOnsExtraPurchaseListWebRoute
import tp.ComposableSlotFactory
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import app.salepage.model.ShippingType
import app.salepage.model.TradesOrderListUri
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.type.SalePageSource
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewutils.ViewUtils

/**
 * The product page of the route's sale page (arg salePageId): what the product-page code reads,
 * the sale page from Android_salePageQuery (title, images, price, SKUs, shipping types, its group)
 * and, after it, its extra query (promotion prices, coupons, the orders link).
 */
class ProductPageActivity : AppCompatActivity() {
    /**
     * Holds both Rx subscriptions so onDestroy can dispose of them.
     */
    private val disposables = CompositeDisposable()
    private lateinit var content: LinearLayout

    /**
     * Read from the intent on every access; it is 0 when the extra is missing.
     */
    val salePageId: Int
        get() = intent.getIntExtra("salePageId", 0)

    /** The shipping types of the loaded sale page. */
    var shippingTypes: List<ShippingType> = emptyList()
        private set

    /** The link to the member's orders, from the extra query. */
    var tradesOrderListUri: TradesOrderListUri? = null
        private set

    /** The product is loading again (after the coupon dialog's confirm). */
    var isReloading = false

    /** Shown while the product loads again. */
    val loadingDialog = LoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(content) })
        val shopId = AppConfig.getShopId()
        disposables.add(
            TorlaNixApiClient.apolloQuery(Android_salePageQuery(shopId, salePageId.toString(), SalePageSource.NORMAL))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> result.data?.salePage?.let { show(it) } }, { Log.e("TorlaNix", "Sale page failed to load", it) })
        )
        disposables.add(
            TorlaNixApiClient.apolloQuery(Android_salePage_extraQuery(shopId, salePageId.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> result.data?.let { showExtra(it) } }, { Log.e("TorlaNix", "Sale page extras failed to load", it) })
        )
    }

    /** Loads the sale page again and shows it afresh; [showLoading] shows the loading dialog meanwhile. */
    suspend fun reloadProduct(showLoading: Boolean) {
        // Shown with an empty tag; at the end it is dismissed only if it was added.
        if (showLoading) loadingDialog.show(supportFragmentManager, "")
        // runCatching logs a failed or throwing query and turns it into null; blockingFirst waits
        // for the first emission on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            runCatching {
                TorlaNixApiClient.apolloQuery(Android_salePageQuery(AppConfig.getShopId(), salePageId.toString(), SalePageSource.NORMAL)).blockingFirst()
            }.onFailure { Log.e("TorlaNix", "Sale page failed to load", it) }.getOrNull()
        }
        // The extra query is tried only after the main query returned a sale page; otherwise extra
        // stays null.
        val extra = result?.data?.salePage?.let {
            withContext(Dispatchers.IO) {
                runCatching {
                    TorlaNixApiClient.apolloQuery(Android_salePage_extraQuery(AppConfig.getShopId(), salePageId.toString())).blockingFirst()
                }.onFailure { Log.e("TorlaNix", "Sale page extras failed to load", it) }.getOrNull()
            }
        }
        // Old views are cleared only when new data came back, so a failed reload leaves the
        // previous page on screen.
        result?.data?.salePage?.let {
            content.removeAllViews()
            show(it)
            extra?.data?.let { data -> showExtra(data) }
        }
        // Reached whatever the queries returned; this method resets isReloading but never sets it.
        if (loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
        isReloading = false
    }

    /** A spinner while the product loads. */
    class LoadingDialog : androidx.fragment.app.DialogFragment() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
            android.widget.ProgressBar(requireContext())
    }

    private fun show(page: Android_salePageQuery.SalePage) {
        // A sale page without mainInfo adds nothing and leaves shippingTypes as they were.
        val info = page.mainInfo ?: return
        title = info.title
        // Inserted at index 0, above any rows the extra query may already have added.
        content.addView(LinearLayout(this).apply {
            id = R.id.product_page_images
            info.imageList.orEmpty().forEach { image ->
                addView(ImageView(context).also { ViewUtils.loadImage(it, image?.picUrl) })
            }
        }, 0)
        text(R.id.product_page_title, info.title)
        text(R.id.product_page_price, ViewUtils.formatPrice(info.price?.toBigDecimal()))
        text(R.id.product_page_suggest_price, ViewUtils.formatPrice(info.suggestPrice?.toBigDecimal()))
        val skus = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; id = R.id.product_page_skus }
        // One row per SKU across all majors; properties Red and L at price 100 give "Red / L", two
        // spaces, then the formatted price.
        info.majorList.orEmpty().filterNotNull().forEach { major ->
            major.skuList.orEmpty().filterNotNull().forEach { sku ->
                skus.addView(TextView(this).apply {
                    text = sku.propertyList.orEmpty().mapNotNull { it?.value }.joinToString(" / ") + "  " +
                        ViewUtils.formatPrice(sku.price?.toBigDecimal())
                    // A null sellingQty counts as 0, which means sold out; rows in stock return
                    // here and get no listener.
                    if ((sku.sellingQty ?: 0) > 0) return@apply
                    // A sold-out SKU is greyed; a tap asks to be told when it is back in stock.
                    alpha = 0.5f
                    setOnClickListener {
                        val helper = BackInStockHelper(this@ProductPageActivity, salePageId, sku.skuId)
                        // checkEmail is a suspend call, launched in the activity's lifecycle scope
                        // so it is cancelled when the activity is destroyed.
                        lifecycleScope.launch { helper.checkEmail(true, helper.settings.memberCode, info.title.orEmpty()) }
                    }
                })
            }
        }
        content.addView(skus)
        // Replaced on every show, including a reload.
        shippingTypes = info.shippingTypeList.orEmpty().filterNotNull().map { ShippingType(it) }
        val shipping = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; id = R.id.product_page_shipping_types }
        shippingTypes.forEach { type -> shipping.addView(TextView(this).apply { text = type.displayString }) }
        content.addView(shipping)
        // The group's title and its item titles are added as plain rows with no id.
        page.salePageGroup?.let { group ->
            text(View.NO_ID, group.title)
            group.groupItem.orEmpty().filterNotNull().forEach { text(View.NO_ID, it.title) }
        }
    }

    private fun showExtra(extra: Android_salePage_extraQuery.Data) {
        extra.mainInfo?.promotionList.orEmpty().filterNotNull().forEach { text(View.NO_ID, it.title) }
        extra.mainInfo?.eCouponList.orEmpty().filterNotNull().forEach { text(View.NO_ID, it.name) }
        // Becomes null when the extra query has no link.
        tradesOrderListUri = extra.tradesOrderListUri?.let { TradesOrderListUri(it) }
        // The carousel is added only when there is at least one add-on.
        extra.salePageListing?.addOnsProductList.orEmpty().filterNotNull().takeIf { it.isNotEmpty() }?.let { showAddOns(it) }
    }

    /**
     * Fits an add-on to ListItem, filling only id and secondField, which holds the title.
     */
    private class AddOn(override val id: Int, override val secondField: Any?) : ListItem {
        override val title = ""
        override val subtitle = ""
        override val firstField: Any? = null
    }

    /**
     * The add-ons in the first commit's AddOnsCarousel: the first [ADD_ONS_SHOWN] as product cards, then
     * "more" while the sale page has others; both open the add-ons list.
     */
    private fun showAddOns(addOns: List<Android_salePage_extraQuery.AddOnsProduct>) {
        // Scoped to this activity, so repeated calls, for example on a reload, get the same view
        // model instance.
        val cards = ViewModelProvider(this, ProductViewModelFactory(this, ViewModelStoreHolder()))[ProductCardViewModel::class.java]
        val shown = addOns.take(ADD_ONS_SHOWN)
        // Card data for the shown add-ons only; a missing price becomes 0.
        shown.forEach { cards.putItem(it.salePageId, ItemInfo(it.salePageId, it.title.orEmpty(), (it.price ?: 0.0).toBigDecimal(), null, null, false, false, 0)) }
        val items = shown.map<Android_salePage_extraQuery.AddOnsProduct, ListItem> { AddOn(it.salePageId, it.title) }.toMutableList()
        val slots = ComposableSlotFactory()
        content.addView(ComposeView(this).apply {
            id = R.id.product_page_add_ons
            setContent {
                // Passes the total count, not the shown count; with 5 add-ons, 3 cards show and 5
                // is passed.
                AddOnsCarousel(salePageId, addOns.size, items, slots, this@ProductPageActivity) {
                    // Opens the add-ons list route for this sale page with no request code.
                    addOnsExtraPurchaseListWebRoute(AddOnsExtraPurchaseListWebArgs(salePageId.toString(), "")).withInfo(WithInfoLambda).navigate(this@ProductPageActivity, null)
                }
            }
        })
    }

    /**
     * A null or empty value adds no row, so missing fields leave no blank lines.
     */
    private fun text(viewId: Int, value: CharSequence?) {
        if (value.isNullOrEmpty()) return
        content.addView(TextView(this).apply { id = viewId; text = value })
    }

    override fun onDestroy() {
        // Disposes of any pending queries so their callbacks do not reach views after the activity
        // is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val ADD_ONS_SHOWN = 3
    }
}
