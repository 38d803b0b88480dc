package app.addtocart

/**
 * A row of a product list, known by its id; a product's card shows its [secondField] (the name)
 * and [firstField] (the picture), and under them the chosen SKU as "[title] : [subtitle]".
 */
interface ListItem {
    val id: Int
    /** The chosen SKU's property name ("Size"); empty when the product has none. */
    val title: String
    /** The chosen SKU's property value ("M"). */
    val subtitle: String
    val firstField: Any?
    val secondField: Any?
}
