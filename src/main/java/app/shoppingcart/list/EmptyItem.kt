/*
 * List row with view type 6; the position argument is ignored.
 */
package app.shoppingcart.list

class EmptyItem(@Suppress("UNUSED_PARAMETER") position: Int = 0) : ListItem<Any> {
    var data: Any? = null

    override fun getViewType(): Int {
        return 6
    }
}
