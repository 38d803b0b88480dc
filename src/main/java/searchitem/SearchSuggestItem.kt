package searchitem

/** A type-ahead suggestion for the text being typed. */
data class SearchSuggestItem(val keyword: String) : ListItem
