/*
 * Function object mapping a ListItem to its firstField, usable wherever a (ListItem) -> Any? is
 * expected.
 */
package app.addtocart

object FirstFieldSelector : (ListItem) -> Any? {
    override fun invoke(item: ListItem): Any? = item.firstField
}
