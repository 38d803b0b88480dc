/*
 * Placeholder list row with view type 4 and an optional payload.
 */
package app.shoppingcart.list

class PlaceholderItem : ListItem<Any> {
    var data: Any? = null

    override fun getViewType(): Int {
        return 4
    }
}
