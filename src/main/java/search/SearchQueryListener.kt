/*
 * Drives the search page from the search box. Typing switches between a history view (state 0) and
 * the searching state, and every text change is pushed into the view model's query stream.
 * Submitting completes that stream, sends an analytics event with the query, and may hide the
 * keyboard. The state is shared through the fragment's currentState and the view model's
 * queryProcessor and currentQuery.
 */
package search

import analytics.Analytics
import android.app.Application
import androidx.appcompat.widget.SearchView
import com.torlanix.search.QueryResultSubscriber
import com.torlanix.search.SearchPageFragment
import com.torlanix.utils.KeyboardUtils
import io.reactivex.processors.PublishProcessor
import platform.KeyboardConfig
import resources.R

class SearchQueryListener(val fragment: SearchPageFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        with(fragment) {
            val last = searchingState
            // When the box is emptied while searching, the display list is rebuilt with history
            // items at the front and the state is set to 0.
            if (newText.length == 0 && currentState == last) {
                val vmStore = viewModel
                vmStore.resetItems()
                val historyItems = vmStore.getHistoryItems()
                vmStore.displayItems.addAll(0, historyItems)
                vmStore.displayItemsLiveData.value = vmStore.displayItems
                currentState = 0
            } else if (newText.length > 0 && currentState == 0) {
                viewModel.removeHistoryItems()
                currentState = last
            }
            val vmStore = viewModel

            // Recreate the query stream once the previous one has lost its subscriber
            if (!vmStore.queryProcessor.hasSubscribers()) {
                // A submit completes the processor and leaves it without subscribers, so the next
                // change builds a fresh one here; switchMap then drops results from superseded
                // queries.
                vmStore.queryProcessor = PublishProcessor.create()
                vmStore.compositeDisposable.add(
                    vmStore.queryProcessor
                        .switchMap(QuerySwitchLambda(vmStore))
                        .subscribeWith(QueryResultSubscriber(vmStore))
                )
            }
            vmStore.queryProcessor.onNext(newText)
            vmStore.currentQuery = newText
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        with(fragment) {
            query?.let {
                val vmStore = viewModel
                // Ends the current stream, and the next text change recreates it above.
                vmStore.queryProcessor.onComplete()
                Analytics.getInstance().sendGaEvent(
                    vmStore.getApplication<Application>().getString(R.string.ga_data_category_search),
                    vmStore.getApplication<Application>().getString(R.string.ga_data_action_search_search),
                    query
                )
            }
            if (KeyboardConfig.shouldHideKeyboard()) {
                KeyboardUtils.hideKeyboard(activity)
            }
        }
        // Returning false lets the SearchView apply its default submit handling.
        return false
    }

}
