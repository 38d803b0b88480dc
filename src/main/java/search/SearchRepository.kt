package search

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import com.torlanix.retrofit.TorlaNixApiClient
import holder.ViewModelStoreHolder
import i0.j_2
import io.reactivex.Flowable
import listitem.ProductItem
import recommend.RecommendProduct
import rxutils.applySchedulers
import rxutils.toResponseData
import searchfilter.SearchFilterOptions

/**
 * Searches products and hot keywords, and caches result items into the shared item map of the view
 * model store.
 */
class SearchRepository(
    val dataSource: ViewModelStoreHolder,
    val searchPageRecommendProductARepo: SearchPageRecommendProductARepository,
    val searchResultPageRecommendProductARepo: SearchResultPageRecommendARepo,
    val appSettingPrefs: AppSettingPrefs,
) {

    var recommendProducts: List<RecommendProduct> = emptyList()
    var hasSearched = false

    companion object {
        /**
         * Builds one page of product search. Price bounds are parsed only when set; empty category
         * or brand lists are sent as empty joined strings. The part-number flag selects the search
         * type.
         */
        fun searchProducts(
            keyword: String,
            isPartNumber: Boolean,
            options: SearchFilterOptions,
            pagingInput: PagingInput,
            isFestai: Boolean
        ): Flowable<Android_searchProductByKeywordQuery.Data> {
            // Shop id is read on every call, so it follows the current AppConfig value.
            val appKey = AppConfig.getShopId()
            return applySchedulers(
                toResponseData(
                    TorlaNixApiClient.query(
                        Android_searchProductByKeywordQuery(
                            appKey,
                            keyword,
                            j_2.b(if (isPartNumber) SearchType.PARTNUMBER else SearchType.NORMAL),
                            j_2.b(
                                SearchQueryOptions(
                                    j_2.b(options.sortType?.orderType),
                                    j_2.b(options.orderBy),
                                    j_2.b(options.minPrice?.let { options.priceParser.parse(it) }),
                                    j_2.b(options.maxPrice?.let { options.priceParser.parse(it) }),
                                    j_2.b(options.categoryIds.joinToString(",")),
                                    j_2.b(options.brandIds.joinToString(",")),
                                    j_2.b(options.payType),
                                    j_2.b(options.shippingType),
                                    j_2.b(options.shopCategoryId),
                                    j_2.b(null),
                                    j_2.b(options.selectedItemTags.map {
                                        // Each selected tag becomes one key/value filter, so an
                                        // empty selection sends an empty list.
                                        ItemTagFilter(j_2.b(it.tagKey), j_2.b(it.tagValue))
                                    }),
                                    j_2.b(isFestai),
                                    j_2.b(options.locationId),
                                    j_2.b(options.isIncludeSoldOut),
                                    j_2.b(options.displayMode)
                                )
                            ),
                            j_2.b(PagingInput(pagingInput.count, pagingInput.startIndex))
                        )
                    )
                )
            )
        }

        /**
         * onErrorReturn swaps any failure for the HotKeywordsFallback value, so subscribers get a
         * value rather than an error.
         */
        fun searchHotKeywords(repository: SearchRepository) =
            applySchedulers(
                toResponseData(
                    TorlaNixApiClient.query(
                        Android_searchHotKeywordsQuery(
                            AppConfig.getShopId(),
                            j_2.b(12)
                        )
                    )
                )
            )
                .map(HotKeywordsMapper)
                .onErrorReturn(HotKeywordsFallback)
    }

    /**
     * An item whose id is already in the map replaces the earlier entry.
     */
    fun cacheItems(list: List<ProductItem>) {
        list.forEach { dataSource.itemMap[it.id] = it }
    }
}
