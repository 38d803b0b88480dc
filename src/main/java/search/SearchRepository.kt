/*
 * Builds the search page's GraphQL requests and caches products for the view model. The companion
 * functions wrap Apollo queries through a response converter and a scheduler composer, and they
 * return Flowables. Hot keyword results are mapped, and their errors are replaced by a fallback
 * value. Instance state holds the recommendation repositories, the settings, and a product map
 * that is shared through the data-source holder.
 */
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
import com.apollographql.apollo.api.Input
import io.reactivex.Flowable
import listitem.ProductItem
import app.recommend.model.RecommendProduct
import graphql.ResponseConverter.convert as toResponseData
import graphql.SchedulerComposer.applySchedulers
import searchfilter.SearchFilterOptions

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
         * Translates the filter options into a product search query for the current shop id.
         * Input.optional marks null option values as absent, so unset filters are left out of the
         * request.
         */
        fun searchProducts(
            keyword: String,
            isPartNumber: Boolean,
            options: SearchFilterOptions,
            pagingInput: PagingInput,
            isFestai: Boolean
        ): Flowable<Android_searchProductByKeywordQuery.Data> {
            val appKey = AppConfig.getShopId()
            return applySchedulers(
                toResponseData(
                    TorlaNixApiClient.apolloQuery(
                        Android_searchProductByKeywordQuery(
                            appKey,
                            keyword,
                            Input.optional(if (isPartNumber) SearchType.PARTNUMBER else SearchType.NORMAL),
                            Input.optional(
                                SearchQueryOptions(
                                    Input.optional(options.sortType?.orderType),
                                    Input.optional(options.orderBy),
                                    Input.optional(options.minPrice?.let { options.priceParser.parse(it) }),
                                    Input.optional(options.maxPrice?.let { options.priceParser.parse(it) }),
                                    Input.optional(options.categoryIds.joinToString(",")),
                                    Input.optional(options.brandIds.joinToString(",")),
                                    Input.optional(options.payType),
                                    Input.optional(options.shippingType),
                                    Input.optional(options.shopCategoryId),
                                    Input.optional(null),
                                    Input.optional(options.selectedItemTags.map {
                                        // Each selected tag becomes one key/value filter.
                                        ItemTagFilter(Input.optional(it.tagKey), Input.optional(it.tagValue))
                                    }),
                                    Input.optional(isFestai),
                                    Input.optional(options.locationId),
                                    Input.optional(options.isIncludeSoldOut),
                                    Input.optional(options.displayMode)
                                )
                            ),
                            Input.optional(PagingInput(pagingInput.count, pagingInput.startIndex))
                        )
                    )
                )
            )
        }

        /**
         * Queries hot keywords for the shop with a fixed value of 12, maps the response with
         * HotKeywordsMapper, and replaces any error with HotKeywordsFallback.
         */
        fun searchHotKeywords(repository: SearchRepository) =
            applySchedulers(
                toResponseData(
                    TorlaNixApiClient.apolloQuery(
                        Android_searchHotKeywordsQuery(
                            AppConfig.getShopId(),
                            Input.optional(12)
                        )
                    )
                )
            )
                .map(HotKeywordsMapper)
                .onErrorReturn(HotKeywordsFallback)
    }

    /**
     * Indexes each product by id in the shared item map, so a later item with the same id replaces
     * an earlier one.
     */
    fun cacheItems(list: List<ProductItem>) {
        list.forEach { dataSource.itemMap[it.id] = it }
    }
}
