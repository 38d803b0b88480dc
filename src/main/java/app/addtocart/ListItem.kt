package app.addtocart

/** A row of a product list, known by its id. */
interface ListItem {
    val id: Int
}
