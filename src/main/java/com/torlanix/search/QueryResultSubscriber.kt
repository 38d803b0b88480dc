/*
 * Passes each search result list to SearchPageViewModel.showResults.
 */
package com.torlanix.search

import io.reactivex.subscribers.DisposableSubscriber
import searchitem.ListItem

/** Shows each search's products on the page. */
class QueryResultSubscriber(private val viewModel: SearchPageViewModel) : DisposableSubscriber<List<ListItem>>() {
    override fun onNext(items: List<ListItem>) {
        viewModel.showResults(items)
    }

    /**
     * Errors are only logged, and the page keeps what it already shows.
     */
    override fun onError(t: Throwable) {
        android.util.Log.e("TorlaNix", "Search failed", t)
    }

    override fun onComplete() = Unit
}
