/*
 * Loads the shop home in one Rx chain and hands subclasses a ready list through onShopHomeLoaded.
 * The hot-sale ranking query runs first, and a failure is replaced by the fallback publisher.
 * HotSaleRankingMapper, given this fragment, turns the result into the ShopHomeData stream. The
 * companion's buildHomeItems then turns that data and the current hotSaleRankingList into list
 * items on the main thread. The subscription is held in a CompositeDisposable that is cleared with
 * the view.
 */
package com.torlanix.shopapp.theme

import android.util.Log
import androidx.fragment.app.Fragment
import app.shophome.items.ItemFactory
import app.shophome.items.ItemWithModelB
import app.shophome.items.LayoutTemplateItem
import app.shophome.items.PlaceholderItem
import app.shophome.items.ProductCardItem
import app.shophome.items.ProductItem
import app.shophome.items.ShopHomeItem
import app.shophome.items.SimpleItem
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.shopapp.home.ShopHomeData
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import homeconfig.LayoutTemplateConfig
import homeconfig.ModelBConfig
import homeconfig.PlaceholderConfig
import homeconfig.ProductCardConfig
import homeconfig.ProductConfig
import homeconfig.SimpleConfig
import homemodel.LayoutTemplateModel
import homemodel.PlaceholderModel
import homemodel.ProductCardModel
import homemodel.ProductModel
import homemodel.SimpleModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import response.ApiResult
import salepage.SalePageItem
import shop.home.BlogOfficialFilter
import shop.home.DefaultHotSaleRankingFunction
import shop.home.HotSaleRankingMapper
import shop.home.RcmdCatOfficialFilter
import shop.home.ShopHomeThemeBuilder

/**
 * Loads the shop home: the weekly hot-sale ranking first (an empty one when it fails), then the
 * home's components, and turns them into the list's items.
 */
abstract class AbsShopHomeDataDroidFragmentV2 : Fragment() {
    /** The weekly hot-sale ranking, set before the shop home is fetched. */
    @JvmField
    var hotSaleRankingList: List<SalePageItem> = emptyList()

    /**
     * Read from AppConfig on each access, not stored.
     */
    val shopId: Int
        get() = AppConfig.getShopId()

    /**
     * Holds each load's subscription until onDestroyView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Called on the main thread with the built items, once per emission of the chain.
     */
    abstract fun onShopHomeLoaded(items: ArrayList<ShopHomeItem<*, *>>)

    /**
     * The casts only retype the fallback and mapper objects as the RxJava Function types the
     * operators take.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadShopHome() {
        val ranking: Flowable<ApiResult<HotSaleRankingListQuery.Data>> =
            TorlaNixApiClient.apolloQuery(HotSaleRankingListQuery(shopId, 4, "weekly"))
        // subscribeOn puts the query and the mapping on the io scheduler, and observeOn brings
        // results to the main thread where views are touched. Only the ranking query's errors are
        // recovered; an error from the mapped stream goes to the log, and the list keeps what it
        // showed. The success handler reads hotSaleRankingList when each ShopHomeData arrives, not
        // when the load starts.
        disposables.add(
            ranking
                .onErrorResumeNext(DefaultHotSaleRankingFunction() as Function<Throwable, Publisher<ApiResult<HotSaleRankingListQuery.Data>>>)
                .flatMap(HotSaleRankingMapper(this) as Function<ApiResult<HotSaleRankingListQuery.Data>, Publisher<ShopHomeData>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onShopHomeLoaded(buildHomeItems(it, hotSaleRankingList)) },
                    { Log.e("TorlaNix", "Shop home failed to load", it) }
                )
        )
    }

    override fun onDestroyView() {
        // clear disposes the pending load so no item reaches a destroyed view, yet leaves the
        // container usable for the next loadShopHome.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * The home's items, component by component in the server's order. Template components give
         * one item an entry through their factory; banners one carousel; promotions one row; the
         * ranking and the official blog a header and then one item a sale page or article; the
         * official recommended categories one item a sale page. Components with nothing to show,
         * or of unknown kind, are skipped.
         */
        @JvmStatic
        fun buildHomeItems(data: ShopHomeData, ranking: List<SalePageItem>): ArrayList<ShopHomeItem<*, *>> {
            // Template data keyed by Code; templates with null Data are left out, and a later
            // template with the same Code replaces an earlier one.
            val templates = HashMap<String, ArrayList<LayoutTemplateData>>()
            data.Templates.filter { it.Data != null }.forEach { templates[it.Code] = it.Data }
            // Each call gets a fresh builder and lists; entries below is builder.entries, so items
            // appended here share one list with the builder.
            val builder = ShopHomeThemeBuilder()
            builder.adCodes = ArrayList()
            builder.entries = ArrayList()
            builder.promotions = data.Promotions
            // Only the first template passing each filter is used; when none passes, the blog or
            // recommended list is empty and its component is skipped.
            builder.infoModules = data.Templates.firstOrNull { BlogOfficialFilter().test(it) }?.InfoModules.orEmpty()
            val recommended = data.Templates.firstOrNull { RcmdCatOfficialFilter().test(it) }?.SalePages.orEmpty()
            val entries = builder.entries
            for (component in data.Components) {
                // Each component name picks one case; a name not listed is logged as skipped and
                // adds nothing.
                when (component.ComponentName) {
                    "Signboard" -> builder.addComponent(ItemFactory.ListFactory(), component, templates)
                    "SpBanner" -> builder.addComponent(ItemFactory.ProductFactory(), component, templates)
                    "SpThemeAd" -> builder.addComponent(ItemFactory.ItemBFactory(), component, templates)
                    "SpThemeProduct" -> builder.addComponent(ItemFactory.ProductBFactory(), component, templates)
                    "SpHotspotAd" -> builder.addComponent(ItemFactory.CounterFactory(), component, templates)
                    "SpText" -> builder.addComponent(ItemFactory.IndexedFactory(), component, templates)
                    "Banner" -> templates[component.AdCode].orEmpty().takeIf { it.isNotEmpty() }?.let {
                        // The whole template list for the AdCode goes into one carousel model,
                        // while layoutTemplate holds its first entry; the non-empty check above
                        // keeps it[0] in range.
                        val item = LayoutTemplateItem()
                        item.model = LayoutTemplateModel(it)
                        item.config = LayoutTemplateConfig(component)
                        item.key = item.config.key
                        item.layoutTemplate = it[0]
                        entries.add(item)
                    } ?: ShopHomeThemeBuilder.logSkip(component.ComponentName)
                    "Promotion" -> if (builder.promotions.isNotEmpty()) {
                        val item = SimpleItem()
                        item.model = SimpleModel(builder.promotions)
                        item.config = SimpleConfig(component)
                        item.key = item.config.key
                        entries.add(item)
                    } else ShopHomeThemeBuilder.logSkip(component.ComponentName)
                    "HotSaleRank" -> if (ranking.isNotEmpty()) {
                        // The placeholder is the section header and goes before the cards.
                        entries.add(PlaceholderItem(PlaceholderConfig(component)))
                        ranking.forEachIndexed { i, salePage ->
                            val item = ProductCardItem()
                            item.model = ProductCardModel(salePage)
                            item.config = ProductCardConfig(component)
                            item.key = item.config.key
                            // The rank is one-based: the first sale page gets count 1.
                            item.count = i + 1
                            entries.add(item)
                        }
                    } else ShopHomeThemeBuilder.logSkip(component.ComponentName)
                    "SpBlog" -> if (builder.infoModules.isNotEmpty()) {
                        entries.add(PlaceholderItem(PlaceholderConfig(component)))
                        builder.infoModules.forEach {
                            val item = ItemWithModelB()
                            item.model = PlaceholderModel(it)
                            item.config = ModelBConfig(component)
                            item.key = item.config.key
                            entries.add(item)
                        }
                    } else ShopHomeThemeBuilder.logSkip(component.ComponentName)
                    "SpRcmdCat" -> if (recommended.isNotEmpty()) {
                        // Unlike the ranking, the index passed here is zero-based.
                        recommended.forEachIndexed { i, salePage ->
                            entries.add(ProductItem(ProductModel(salePage), ProductConfig(component), i))
                        }
                    } else ShopHomeThemeBuilder.logSkip(component.ComponentName)
                    else -> ShopHomeThemeBuilder.logSkip(component.ComponentName)
                }
            }
            // A copy, so the caller's list is not the builder's.
            return ArrayList(entries)
        }
    }
}
