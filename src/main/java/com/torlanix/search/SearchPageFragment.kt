/*
 * Builds a search field, a progress bar and a row list in code, backed by a fragment-scoped
 * SearchPageViewModel. Typed and submitted text go to SearchQueryListener, and submissions that
 * are not blank are first added to the history store. Three observers of displayItemsLiveData
 * update the adapter, save the items and show the progress bar, while searchPageEvent drives
 * SearchRefreshLambda. The view starts on the history, then submits any keyword from the
 * activity's intent. A row tap either resubmits a keyword or opens a product page.
 */
package com.torlanix.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.SearchPageActivityArgs
import com.torlanix.search.adapter.ItemClickListener
import router.routes.productPageRoute
import holder.ViewModelStoreHolder
import search.AdapterUpdateLambda
import pageitems.RecommendProductsItem
import search.SaveItemsLambda
import search.SearchQueryListener
import search.SearchRefreshLambda
import searchitem.ListItem
import searchitem.SearchKeywordItem
import searchitem.SearchProductItem

/**
 * The search page: a search field over the history and hot keywords, or the products found for the
 * typed text. A submitted text is kept in the history; a keyword searches it; a product opens its
 * product page.
 */
class SearchPageFragment : Fragment(), ItemClickListener {
    /** The page's state while a text is typed; 0 while the history shows. */
    val searchingState = 1
    var currentState = 0
    lateinit var viewModel: SearchPageViewModel
    lateinit var adapter: SearchPageAdapter
    lateinit var searchView: SearchView
    /** Shows while the result page's recommended products are on their way. */
    lateinit var progressController: ContentLoadingProgressBar
    /** The product items the page shows, kept by the view model's repository. */
    val storeHolder: ViewModelStoreHolder
        get() = viewModel.repository.dataSource

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[SearchPageViewModel::class.java]
        // Only shippingType is replaced, and the rest of filterOptions keeps its values. The
        // argument comes from newInstance and may be null.
        viewModel.filterOptions = viewModel.filterOptions.copy(shippingType = arguments?.getString(ARG_SHIPPING_TYPE))
        // No clear-history listener is passed, so the adapter hides every header's clear action.
        adapter = SearchPageAdapter(this, null)
        adapter.recommendItems = viewModel.recommendItems
        progressController = ContentLoadingProgressBar(requireContext()).apply {
            id = R.id.search_page_progress
            visibility = View.GONE
        }
        val queryListener = SearchQueryListener(this)
        searchView = SearchView(requireContext()).apply {
            id = R.id.search_page_search_view
            // Expanded at once instead of showing only the search icon.
            isIconified = false
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean = queryListener.onQueryTextChange(newText)

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Null or blank text is not saved, though it is still passed on.
                    query?.takeIf { it.isNotBlank() }?.let { viewModel.historyStore.addHistory(it) }
                    return queryListener.onQueryTextSubmit(query)
                }
            })
        }
        val list = RecyclerView(requireContext()).apply {
            id = R.id.search_page_list
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchPageFragment.adapter
        }
        // Three observers on the same LiveData, each receiving the same list instance.
        viewModel.displayItemsLiveData.observe(viewLifecycleOwner, AdapterUpdateLambda(this))
        viewModel.displayItemsLiveData.observe(viewLifecycleOwner, SaveItemsLambda(this))
        viewModel.displayItemsLiveData.observe(viewLifecycleOwner) { items ->
            if (items.any { it is RecommendProductsItem }) progressController.show()
        }
        viewModel.searchPageEvent.observe(viewLifecycleOwner, SearchRefreshLambda(this))
        // The history is shown before any keyword is submitted.
        viewModel.showHistory()
        // The keyword comes from the hosting activity's intent, not from the fragment's arguments.
        // Submitting it goes through onQueryTextSubmit, so it is also saved to the history.
        SearchPageActivityArgs.fromBundle(activity?.intent?.extras).keyword?.let { searchView.setQuery(it, true) }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchView)
            addView(progressController)
            // The list takes the remaining space below the field and the bar.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onItemClick(item: ListItem?, position: Int) {
        // A keyword tap submits it like typed text, and a product tap opens its page with the
        // current query as searchText. Other rows do nothing.
        when (item) {
            is SearchKeywordItem -> searchView.setQuery(item.keyword, true)
            is SearchProductItem -> productPageRoute(ProductPageActivityArgs(item.id, searchText = viewModel.currentQuery)).navigate(requireContext(), null)
        }
    }

    companion object {
        private const val ARG_SHIPPING_TYPE = "shippingType"

        @JvmStatic
        fun newInstance(shippingType: String?): SearchPageFragment = SearchPageFragment().apply {
            // A null shippingType is stored as null and read back as null.
            arguments = Bundle().apply { putString(ARG_SHIPPING_TYPE, shippingType) }
        }
    }
}
