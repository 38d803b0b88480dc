/*
 * Handles a refresh event on the search page: it hides the progress indicator, redraws the
 * recommendation row, and reports shown recommendations to analytics.
 */
package search

import analytics.Analytics
import com.torlanix.search.SearchPageFragment
import pageitems.RecommendProductsItem

class SearchRefreshLambda(val fragment: SearchPageFragment) : (SearchPageEvent) -> Unit {
    override fun invoke(data: SearchPageEvent) {
        fragment.run {
            progressController.hide()
            adapter.let { adapter ->
                for (i in 0 until adapter.dataList.size) {
                    if (adapter.dataList[i] is RecommendProductsItem) {
                        adapter.notifyItemChanged(i)
                        // Only the first recommendation row is refreshed.
                        break
                    }
                }
            }
            viewModel
                .recommendItems
                .value
                ?.let { tracking ->
                    if (tracking.products.isNotEmpty()) Analytics.getInstance()
                        .trackRecommendItems(
                            tracking
                        )
                }
        }
    }
}
