/*
 * Holds a brand's product list as Compose state and loads it page by page from the brand
 * sale-pages endpoint. Each change of order, category or brand updates the filter and calls
 * reload, which launches a LoadMoreTask that runs load with refresh. load builds the URL from the
 * current state, fetches on the IO dispatcher and writes the answer back into the state. A
 * generation counter shared by these loads lets an answer to a replaced refresh be dropped.
 */
package ol

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.addtocart.ListItem
import com.google.gson.Gson
import com.torlanix.base.config.AppConfig
import com.torlanix.category.CategoryOrder
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import pl.LoadingState
import productinfo.ItemInfo
import ql.AdsItem
import ql.BrandOption
import salepage.list.SortOrderType
import sort.SortMode
import java.io.IOException
import java.math.BigDecimal

/**
 * A brand's products, a page at a time, in the chosen order and category, with the brand's ads,
 * its categories and the shop's other brands.
 */
class ProductListViewModel(private val shopId: Int, brandName: String, sortMode: String?, categoryId: Int?) : ViewModel() {
    /**
     * Gson fills these private classes from the answer's JSON; a missing data field makes load
     * fail with "no data".
     */
    private class Answer(val data: Page?)
    private class Page(
        val brandId: Int,
        val brandName: String?,
        val brands: List<BrandOption>?,
        val categories: List<Category>?,
        val ads: List<AdsItem>?,
        val totalSize: Int,
        val salePageList: List<SalePage>?,
    )
    private class Category(val categoryId: Int, val name: String)
    private class SalePage(val salePageId: Int, val title: String, val price: BigDecimal, val suggestPrice: BigDecimal?, val picUrl: String?, val isSoldOut: Boolean)

    val brandName = mutableStateOf(brandName)
    val brandId = mutableStateOf(0)
    val brands = mutableStateOf<List<BrandOption>>(emptyList())
    val categories = mutableStateOf<List<CategoryTreeItem>>(emptyList())
    /**
     * A missing or unknown sort mode falls back to SortOrderType.c; a null category becomes 0,
     * meaning all categories.
     */
    val filter = mutableStateOf(ProductFilter("", categoryId ?: 0, SortOrderType.getByOrderType(sortMode) ?: SortOrderType.c))
    val categoryOrder = mutableStateOf(CategoryOrder(filter.value.order))
    val products = mutableStateOf<List<ListItem>>(emptyList())
    val adItems = mutableStateOf<List<AdsItem>>(emptyList())
    val totalCount = mutableStateOf(0)
    val loadState = mutableStateOf(LoadingState.Idle)
    /**
     * Counts refreshes; each refresh takes a new number, and answers carrying an older one are
     * ignored.
     */
    private var generation = 0

    fun setOrder(sortMode: SortMode) {
        // Only SortOrderType values change the order; any other SortMode returns with no reload.
        val order = sortMode as? SortOrderType ?: return
        filter.value = filter.value.copy(order = order)
        categoryOrder.value = CategoryOrder(order)
        reload()
    }

    fun selectCategory(categoryId: Int) {
        filter.value = filter.value.copy(categoryId = categoryId)
        reload()
    }

    fun selectBrand(brand: BrandOption) {
        brandName.value = brand.name
        // A new brand resets the category to 0, all categories.
        filter.value = filter.value.copy(categoryId = 0)
        reload()
    }

    fun reload() {
        viewModelScope.launch(block = LoadMoreTask(true, null, this))
    }

    /** A refresh starts the list over; otherwise the next page is added. */
    suspend fun load(refresh: Boolean) {
        // A refresh takes a new generation; a next-page load keeps the current one, so a refresh
        // started meanwhile also voids it.
        val request = if (refresh) ++generation else generation
        // The next page starts where the list ends: with 8 products shown and PAGE_SIZE 4,
        // startIndex is 8 and maxCount 4.
        val start = if (refresh) 0 else products.value.size
        loadState.value = LoadingState.Loading
        val url = AppConfig.getApiBaseUrl().toHttpUrl().newBuilder()
            .addPathSegments("api/shops/$shopId/brands/salepages")
            .addQueryParameter("brandName", brandName.value)
            .addQueryParameter("orderBy", filter.value.order.orderType)
            .addQueryParameter("startIndex", start.toString())
            .addQueryParameter("maxCount", PAGE_SIZE.toString())
            .apply { filter.value.categoryId.takeIf { it != 0 }?.let { addQueryParameter("categoryId", it.toString()) } }
            .build()
        try {
            val page = withContext(Dispatchers.IO) {
                TorlaNixApiClient.instance.okHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                    // A non-2xx status becomes an IOException, so it takes the same error path as
                    // network failures.
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                    Gson().fromJson(it.body!!.string(), Answer::class.java).data
                }
            } ?: throw IOException("no data")
            // An answer to a request that a later refresh replaced is dropped.
            if (request != generation) return
            val received = page.salePageList.orEmpty().map {
                ProductListItem(it.salePageId, ItemInfo(it.salePageId, it.title, it.price, it.suggestPrice, it.picUrl, it.isSoldOut, false, 0))
            }
            brandId.value = page.brandId
            page.brandName?.let { brandName.value = it }
            brands.value = page.brands.orEmpty()
            categories.value = page.categories.orEmpty().map { CategoryTreeItem(it.categoryId, it.name) }
            adItems.value = page.ads.orEmpty()
            totalCount.value = page.totalSize
            // A refresh replaces the list; a next page is appended after the products already
            // shown.
            products.value = if (refresh) received else products.value + received
            loadState.value = LoadingState.Idle
        } catch (e: IOException) {
            // Only the latest request may show the error, so a stale failure cannot override a
            // newer load's state.
            if (request == generation) loadState.value = LoadingState.Error
        }
    }

    companion object {
        /**
         * Products per request, sent as maxCount.
         */
        const val PAGE_SIZE = 4
    }
}
