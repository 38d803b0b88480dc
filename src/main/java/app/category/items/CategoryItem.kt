package app.category.items

/** A row of the category page: its data, and a view type that each kind of row keeps to itself. */
interface CategoryItem<T> {
    val type: Int
}
