package listitem

/** A product in a list, known by its sale page id. */
interface ProductItem {
    val id: Int
}
