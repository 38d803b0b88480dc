/*
 * Footer list row with view type 5 and an optional untyped payload.
 */
package app.shoppingcart.list

class FooterItem : ListItem<Any> {
    var data: Any? = null

    override fun getViewType(): Int {
        return 5
    }
}
