/*
 * Keeps the search page's row list and its LiveData, along with the search history store, the
 * repository, the hot keywords and the current filter and query. showHistory builds the history
 * and hot keyword rows, then rebuilds them when the hot keywords arrive. showResults replaces the
 * rows with products and may add a recommendation row whose products load in a coroutine. Every
 * change fills displayItems in place and posts that same list to displayItemsLiveData.
 */
package com.torlanix.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppSettingPrefs
import holder.ViewModelStoreHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pageitems.RecommendProductsItem
import app.recommend.model.RecommendItemsPayload
import search.SearchHistoryStore
import search.SearchPageEvent
import search.SearchPageRecommendProductARepository
import search.SearchRepository
import search.SearchResultPageRecommendARepo
import searchfilter.SearchFilterOptions
import searchitem.ListItem
import searchitem.SearchHeaderItem
import searchitem.SearchKeywordItem
import searchitem.SearchProductItem

/**
 * The search page's rows: the history and the hot keywords while no text is typed, the products
 * found for the typed text otherwise.
 */
class SearchPageViewModel(application: Application) : AndroidViewModel(application) {
    val historyStore = SearchHistoryStore(application)
    val repository = SearchRepository(
        ViewModelStoreHolder(),
        SearchPageRecommendProductARepository(application),
        SearchResultPageRecommendARepo(application),
        AppSettingPrefs(application),
    )
    var filterOptions = SearchFilterOptions()
    /**
     * The one list that every update clears, refills and posts, so observers always receive this
     * instance.
     */
    val displayItems = ArrayList<ListItem>()
    val displayItemsLiveData = MutableLiveData<ArrayList<ListItem>>()
    val recommendItems = MutableLiveData<RecommendItemsPayload>()
    val searchPageEvent = MutableLiveData<SearchPageEvent>()
    /**
     * Empty until the hot keyword call answers, so the first history build has only the history
     * section.
     */
    var hotKeywords: List<String> = emptyList()
    var queryProcessor: PublishProcessor<String> = PublishProcessor.create()
    val compositeDisposable = CompositeDisposable()
    var currentQuery = ""
    /**
     * The recommendation load for the latest results; a newer result cancels it.
     */
    private var recommendJob: Job? = null

    fun resetItems() {
        displayItems.clear()
    }

    /** The history, newest first, then the hot keywords, each under its title. */
    fun getHistoryItems(): List<ListItem> {
        val app = getApplication<Application>()
        val items = ArrayList<ListItem>()
        val history = historyStore.getHistory().asReversed()
        if (history.isNotEmpty()) {
            items.add(SearchHeaderItem(app.getString(resources.R.string.search_history_title), true))
            // Example: history a, b with hot keywords x gives the history header, b, a, then the
            // hot header, x. Only the history header is marked clearable, and only history
            // keywords carry true.
            history.mapTo(items) { SearchKeywordItem(it, true) }
        }
        if (hotKeywords.isNotEmpty()) {
            items.add(SearchHeaderItem(app.getString(resources.R.string.search_hot_keywords_title)))
            hotKeywords.mapTo(items) { SearchKeywordItem(it, false) }
        }
        return items
    }

    fun removeHistoryItems() {
        // Drops every header and keyword row, while product and recommendation rows stay.
        displayItems.removeAll { it is SearchHeaderItem || it is SearchKeywordItem }
        displayItemsLiveData.value = displayItems
    }

    /** Shows the history and the hot keywords, asking the server for the hot keywords. */
    fun showHistory() {
        resetItems()
        displayItems.addAll(getHistoryItems())
        displayItemsLiveData.value = displayItems
        compositeDisposable.add(
            SearchRepository.searchHotKeywords(repository).subscribe { keywords ->
                hotKeywords = keywords
                // Hot keywords that arrive after a search has text only update hotKeywords, and
                // the results stay shown.
                if (currentQuery.isEmpty()) {
                    resetItems()
                    displayItems.addAll(getHistoryItems())
                    displayItemsLiveData.value = displayItems
                }
            }
        )
    }

    /**
     * The products found, in place of what was shown, and under them the shop's result-page
     * recommendation when it is on; its products are asked for the searched text.
     */
    fun showResults(items: List<ListItem>) {
        resetItems()
        displayItems.addAll(items)
        val recommendA = repository.searchResultPageRecommendProductARepo
        if (recommendA.isEnabled) {
            // The placeholder row is posted right away, and its products fill recommendItems
            // later.
            displayItems.add(RecommendProductsItem())
            // Captured now so the request uses the query of these results even if currentQuery
            // changes later.
            val keyword = currentQuery
            // Cancelling stops an earlier search's recommendation from overwriting a newer one.
            recommendJob?.cancel()
            recommendJob = viewModelScope.launch {
                recommendItems.value = recommendA.getRecommendProducts(keyword)
                // The event tells the page that the recommendation has arrived.
                searchPageEvent.value = SearchPageEvent.RecommendItemsLoaded
            }
        }
        displayItemsLiveData.value = displayItems
    }

    override fun onCleared() {
        // Disposes the hot keyword subscriptions; viewModelScope cancels recommendJob on its own.
        compositeDisposable.clear()
    }
}
