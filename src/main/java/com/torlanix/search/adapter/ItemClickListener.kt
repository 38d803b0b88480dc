package com.torlanix.search.adapter

import searchitem.ListItem

/** A tap on a row of the search page. */
interface ItemClickListener {
    fun onItemClick(item: ListItem?, position: Int)
}
