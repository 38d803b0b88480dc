package com.torlanix.categorytree.multilayer

/** A category of a category tree: its id and name. */
data class CategoryTreeItem(val id: Int, val name: String)
