/*
 * Turns a typed text into a stream of product rows from SearchRepository, reading the view model's
 * filters at each call; a failed search emits an empty list.
 */
package search

import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.search.SearchPageViewModel
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import searchfilter.SearchFilterOptions
import searchitem.ListItem
import searchitem.SearchProductItem

/** A typed text's first page of products (type-ahead); an empty text searches nothing. */
class QuerySwitchLambda(private val viewModel: SearchPageViewModel) : Function<String, Publisher<List<ListItem>>> {
    override fun apply(text: String): Publisher<List<ListItem>> {
        // Blank text, whitespace included, returns a stream that completes with no items, so
        // nothing is requested.
        if (text.isBlank()) {
            return Flowable.empty()
        }
        return SearchRepository.searchProducts(text, false, viewModel.filterOptions, PagingInput(PAGE_SIZE, 0), false)
            .map { data ->
                data.searchProductByKeyword?.salePageList.orEmpty().filterNotNull().map {
                    // Null rows are dropped; a missing title becomes empty, and a null sold-out
                    // flag means not sold out.
                    SearchProductItem(it.salePageId, it.title.orEmpty(), it.price?.toBigDecimal(), it.suggestPrice?.toBigDecimal(), it.picUrl, it.isSoldOut == true)
                } as List<ListItem>
            }
            .onErrorReturnItem(emptyList())
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
