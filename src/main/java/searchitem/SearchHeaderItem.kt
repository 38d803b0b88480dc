package searchitem

/** A section title of the search page (history, hot keywords); [canClear] shows the clear action. */
data class SearchHeaderItem(val title: String, val canClear: Boolean = false) : ListItem
