package sidebar

/** A saved scroll position of the side menu: the row and its offset. */
data class PagePosition(val position: Int, val offset: Int)
