package searchitem

/** A row of the search page. */
interface ListItem
