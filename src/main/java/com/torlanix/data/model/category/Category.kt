package com.torlanix.data.model.category

/** A shop category and its sub-categories. */
data class Category(
    val id: Int,
    val title: String?,
    val childList: List<Category> = emptyList(),
) {
    /** The category's id; the same as [id]. */
    val categoryId: Int
        get() = id
}
