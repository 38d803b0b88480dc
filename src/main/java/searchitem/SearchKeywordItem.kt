package searchitem

/** A keyword to search again: one of the history or a hot keyword. */
data class SearchKeywordItem(val keyword: String, val isHistory: Boolean) : ListItem
