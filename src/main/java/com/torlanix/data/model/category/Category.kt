package com.torlanix.data.model.category

/** A shop category and its sub-categories. */
data class Category(
    val id: Int,
    val title: String?,
    val childList: List<Category> = emptyList(),
)
