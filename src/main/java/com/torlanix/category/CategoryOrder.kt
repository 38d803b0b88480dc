package com.torlanix.category

import sort.SortMode

/** A list's current order. */
data class CategoryOrder(val orderType: SortMode)
