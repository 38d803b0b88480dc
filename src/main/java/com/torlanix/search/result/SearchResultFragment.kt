package com.torlanix.search.result

import app.routing.RouteTargetFragment
import salepage.list.OnSortModeChangeListener
import sort.SortMode

/**
 * A keyword's search results, in their plainest form (its title and args; the first commit holds
 * nothing else of this screen), with the order its order sheet picks (OrderClickListener).
 */
class SearchResultFragment : RouteTargetFragment() {
    var currentSortOrder: SortMode? = null

    val orderChangeListener = object : OnSortModeChangeListener {
        override fun onSortModeChanged(sortMode: SortMode) {
            currentSortOrder = sortMode
        }
    }
}
