/*
 * Loads a category's sale pages from the shop API one page at a time using OkHttp and Gson. It
 * publishes the title, the pages and a failure flag as flows, and the category menu as LiveData.
 * PagingHelper tracks where the next page starts: every request reads it and each success advances
 * it. A generation counter, raised by each refresh, lets the answers of replaced requests be
 * dropped.
 */
package com.torlanix.category

import androidx.lifecycle.MutableLiveData
import catalog.query.SalePageListQuery
import categorymenu.CategoryMenuItem
import com.torlanix.category.bottomsheet.CategoryTree
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.google.gson.Gson
import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import salepage.list.SortOrderType
import java.io.IOException

/** Where the next page of a list starts, and whether the server has more. */
class PagingHelper(val pageSize: Int) {
    var startIndex = 0
        private set
    var hasMore = true
        private set

    fun reset() {
        startIndex = 0
        hasMore = true
    }

    /**
     * With a total of 10 and pages of 4, hasMore after 4, 8 and 10 rows is true, true, then false.
     * An empty page ends paging even below the total.
     */
    fun next(received: Int, totalSize: Int) {
        startIndex += received
        hasMore = received > 0 && startIndex < totalSize
    }
}

/** One product of a category's list, as the server gives it. */
data class SalePageListItem(val salePageId: Int, val title: String, val price: Double)

/** The category's sale pages, fetched a page at a time in the selected order. */
class SalePageListViewModel(private val shopId: Int, private val categoryId: Int) {
    /**
     * Gson's shape of the answer is a data object holding the page. A missing data object ends in
     * the "no data" failure.
     */
    private class Answer(val data: Page?)
    private class Page(val title: String?, val totalSize: Int, val salePageList: List<SalePageListItem>?, val categoryList: List<CategoryMenuItem>?)

    val pagingHelper = PagingHelper(PAGE_SIZE)
    var orderBy: String? = null
    var filter: String? = null
    var selectedOrder: SortOrderType? = null
    var coroutineScope: CoroutineScope? = null
    val title = MutableStateFlow<String?>(null)
    val salePages = MutableStateFlow<List<SalePageListItem>>(emptyList())
    val failed = MutableStateFlow(false)
    /** The shop's categories, for the category sheet and menu. */
    var categoryTree: CategoryTree? = null
    val categoryMenuItems = MutableLiveData<List<CategoryMenuItem>>()
    /**
     * Set while a request runs. A load more returns early while it is set; a refresh doesn't.
     */
    var loading = false
        private set
    private var generation = 0

    /** A refresh ([isLoadMore] false) starts the list over; a load more adds the next page. */
    suspend fun fetchSalePageList(isLoadMore: Boolean, query: SalePageListQuery) {
        if (isLoadMore && (loading || !pagingHelper.hasMore)) return
        // A refresh takes a new generation while a load more keeps the current one, so any answer
        // whose request a later refresh has overtaken is dropped. The dropped request's finally
        // also leaves loading to the newer request.
        val request = if (isLoadMore) generation else ++generation
        loading = true
        // startIndex is read as it stands, for a refresh too, so a refresh asks from 0 only once
        // pagingHelper.reset has run.
        val url = AppConfig.getApiBaseUrl().toHttpUrl().newBuilder()
            .addPathSegments("api/shops/$shopId/categories/$categoryId/salepages")
            .addQueryParameter("startIndex", pagingHelper.startIndex.toString())
            .addQueryParameter("maxCount", pagingHelper.pageSize.toString())
            .apply {
                query.orderBy?.let { addQueryParameter("orderBy", it) }
                query.filter?.let { addQueryParameter("filter", it) }
            }
            .build()
        try {
            // The call runs on the IO dispatcher. The assignments below run after withContext
            // returns to the caller's dispatcher, which has to be the main thread for
            // categoryMenuItems' LiveData value.
            val page = withContext(Dispatchers.IO) {
                TorlaNixApiClient.instance.okHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                    // A non-2xx status becomes an IOException and so ends in failed. A Gson parse
                    // error isn't an IOException and goes up to the caller, with loading still
                    // cleared by finally.
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                    Gson().fromJson(it.body!!.string(), Answer::class.java).data
                }
            } ?: throw IOException("no data")
            // An answer to a request that a later refresh replaced is dropped.
            if (request != generation) return
            val received = page.salePageList.orEmpty()
            title.value = page.title
            // A page without categories keeps the tree and menu from earlier pages.
            page.categoryList?.let { categories ->
                categoryTree = CategoryTree(categories.map { CategoryTreeItem(it.id, it.name.orEmpty()) })
                categoryMenuItems.value = categories
            }
            salePages.value = if (isLoadMore) salePages.value + received else received
            pagingHelper.next(received.size, page.totalSize)
            failed.value = false
        } catch (e: IOException) {
            if (request == generation) failed.value = true
        } finally {
            if (request == generation) loading = false
        }
    }

    companion object {
        const val PAGE_SIZE = 4
    }
}
