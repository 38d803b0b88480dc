/*
 * Refreshes the list: resets paging, then refetches with a new query carrying the current order
 * and filter.
 */
package salepage.list

import catalog.query.SalePageListQuery
import com.torlanix.category.SalePageListFragment
import kotlinx.coroutines.launch
import refresh.RefreshListener

class SalePageRefreshTask(
    private val fragment: SalePageListFragment,
) : RefreshListener {
    override fun refresh() {
        val viewModel = fragment.viewModel
        viewModel.pagingHelper.reset()
        val query = SalePageListQuery()
        query.orderBy = viewModel.orderBy
        query.filter = viewModel.filter
        // Nothing is fetched when the view model has no coroutine scope.
        viewModel.coroutineScope?.launch {
            viewModel.fetchSalePageList(false, query)
        }
    }
}
