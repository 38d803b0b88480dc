package categorymenu

/** A category of the shop's category menu: its id and name. */
data class CategoryMenuItem(val id: Int, val name: String?)
