/*
 * Function object mapping a ListItem to its secondField, usable wherever a (ListItem) -> Any? is
 * expected.
 */
package app.addtocart

object SecondFieldSelector : (ListItem) -> Any? {
    override fun invoke(item: ListItem): Any? {
        return item.secondField
    }
}
