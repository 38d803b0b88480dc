/*
 * Starts loading more products in the view model's scope when the check below passes.
 */
package pl

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ol.LoadMoreTask
import ol.ProductListViewModel

/**
 * Triggers load-more in the ViewModel.
 */
class LoadMoreAction(val viewModel: ProductListViewModel) : () -> Unit {
    override fun invoke() {
        // With 20 of 50 products loaded and no load running, a task starts. With 50 of 50, or
        // while Loading, nothing happens.
        if (viewModel.products.value.size < viewModel.totalCount.value &&
            viewModel.loadState.value != LoadingState.Loading
        ) {
            viewModel.viewModelScope.launch(block = LoadMoreTask(false, null, viewModel))
        }
    }
}
