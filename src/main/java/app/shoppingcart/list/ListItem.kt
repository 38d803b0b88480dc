/*
 * Contract for list rows: each row reports an integer view type.
 */
package app.shoppingcart.list

interface ListItem<T> {
    fun getViewType(): Int
}
